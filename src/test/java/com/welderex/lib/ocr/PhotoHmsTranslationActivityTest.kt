/*
 * Saves a photo translation through the view model and follows it into the OCR history, then to
 * the photo's detail page and from there to the text compare page. Each page is built from the
 * intent its caller left on its shadow, so the steps depend on one another in order. The checks
 * cover the history button's target, the stored recognised JSON and photo file, the two list rows,
 * and the compare page's single row. The recognised block holds two lines, which the compare page
 * shows joined by a space next to the block's one translation.
 */
package com.welderex.lib.ocr

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.waitFor
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.welderex_lib_ocr_recognition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoHmsTranslationActivityTest {

    /**
     * The test follows one saved photo from the save call to the compare page, in the order the
     * screens open.
     */
    @Test
    fun aSavedPhotoTranslationIsListedInTheOcrHistoryAndItsTextIsComparedWithItsTranslation() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        // The camera permission is granted on the application's shadow before the translation page
        // is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The module's own opener (no screen of the app opens the photo translation).
        WelderexOcrPpModule.openPhotoHmsTranslation(init)
        // visible() attaches the window, so the history button can be clicked later.
        val translation = Robolectric.buildActivity(PhotoHmsTranslationActivity::class.java, shadowOf(init).nextStartedActivity).setup().visible().get()
        // The recogniser stand-ins find nothing, so no result reaches the save after a translation
        // (HandleRecognizeDataCallback): the photo is saved through the view model call it makes.
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        // One block whose value holds a newline between two lines; its rect is the only area the
        // block covers.
        val recognized = """{"plates":[{"blockList":[{"value":"你好\n世界","rect":{"left":20,"top":20,"right":300,"bottom":80},"confidence":0.9}]}]}"""
        // Block index "0" gets the one translation for the whole block, both of its lines
        // together.
        translation.viewModel.saveImageAfterTranslate(photo, recognized, translation.gson.toJson(mapOf("0" to "hello world")))
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // The test polls until exactly one history row exists for the signed-in user and the app
        // type id, since the save completes after the call returns.
        waitFor("the translation saved") { translation.viewModel.historyDao.getData(uid, WelderexAppEnvApi.getAtypeId().toString())?.size == 1 }
        translation.dataBinding.ivHistory.performClick()
        // The click does not open the page; it records the intent on the translation page's
        // shadow, and the next lines build the page from it.
        val intent = shadowOf(translation).nextStartedActivity
        println("[screen] photo translation's history button opens: ${intent?.component?.className}")
        assertEquals(OcrHistoryActivity::class.java.name, intent?.component?.className)
        val history = Robolectric.buildActivity(OcrHistoryActivity::class.java, intent).setup().visible().get()
        // A day's header, then the saved photo.
        waitFor("the saved translation listed") { history.adapter.items?.size == 2 }
        // Item 0 is the day's header, so the photo is item 1 and is cast to OcrTranslationInfo.
        val saved = history.adapter.items!![1] as OcrTranslationInfo
        // The recognised JSON is stored exactly as it was passed in.
        assertEquals(recognized, saved.recognize)
        // The photo is written to a file, and its path is kept in the history row.
        assertTrue(File(saved.path).exists())
        val root = history.window.decorView
        // A manual measure and layout makes the RecyclerView create its rows, so the child count
        // can be checked.
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2200, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2200)
        // Two children: the header row and the photo row.
        assertEquals(2, history.mDataBinding.rvImages.childCount)
        // The photo opens its detail page, whose compare button opens the text compare.
        history.mDataBinding.rvImages.getChildAt(1).findViewById<View>(R.id.iv_history_image).performClick()
        // Idling runs the work posted by the click, so detailFragment is set before it is used.
        shadowOf(Looper.getMainLooper()).idle()
        history.detailFragment!!.viewBinding.ivSwitchCompare.performClick()
        val compareIntent = shadowOf(history).nextStartedActivity
        assertEquals(OcrTextCompareActivity::class.java.name, compareIntent?.component?.className)
        // The compare page is built from the intent that the detail page's button recorded on the
        // history activity's shadow.
        val compare = Robolectric.buildActivity(OcrTextCompareActivity::class.java, compareIntent).setup().visible().get()
        // One row a recognised block, its lines joined, beside the block's translation.
        waitFor("the block compared") { compare.adapter.items?.size == 1 }
        // The two lines "你好" and "世界" are joined with a space into "你好 世界", paired with "hello
        // world".
        assertEquals("你好 世界" to "hello world", compare.adapter.items!![0].let { it.content to it.translation })
    }
}
