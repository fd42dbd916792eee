/*
 * Walks the app from its init screen through the photo-translation page to the OCR history and its
 * detail page, and checks that a block whose translation follows an empty one is still drawn. The
 * photo and its recognised JSON are saved straight through the translation view model. The history
 * list is then measured and laid out by hand so that its rows exist. A tap on the photo row opens
 * the detail fragment, whose overlay view is drawn into a bitmap and scanned pixel by pixel. Each
 * activity is built from the intent that the one before it started, so the steps must run in this
 * order.
 */
package com.welderex.lib.ocr

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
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
import com.welderex.lib.welderex_lib_ocr_recognition.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * A class of its own (so a JVM of its own): the OCR history's database object outlives a case, and
 * PhotoHmsTranslationActivityTest counts the one photo it saves.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrHistoryDetailTest {

    /**
     * Both blocks share the photo, so the overlay can only show white text if the second block's
     * translation is drawn even though the first block's is empty.
     */
    @Test
    fun theDetailPageDrawsTheTranslationOfABlockThatFollowsAnUntranslatedOne() {
        // The app is initialised from a built InitActivity before any other screen is made, so
        // later pages find it set up.
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        WelderexOcrPpModule.openPhotoHmsTranslation(init)
        // The module's opener records its intent on the init activity's shadow, and
        // nextStartedActivity takes it from there; visible() attaches the window so that clicks
        // and drawing work.
        val translation = Robolectric.buildActivity(PhotoHmsTranslationActivity::class.java, shadowOf(init).nextStartedActivity).setup().visible().get()
        // Two blocks: the first came back with no translation, the second with "world".
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        // The two blocks sit one above the other with separate rects, so each gets its own area on
        // the overlay.
        val recognized = """{"plates":[{"blockList":[{"value":"你好","rect":{"left":20,"top":20,"right":300,"bottom":80},"confidence":0.9},{"value":"世界","rect":{"left":20,"top":120,"right":300,"bottom":180},"confidence":0.9}]}]}"""
        // The translations are a JSON object keyed by block index as a string: "0" maps to the
        // first block (empty), "1" to the second ("world").
        translation.viewModel.saveImageAfterTranslate(photo, recognized, translation.gson.toJson(mapOf("0" to "", "1" to "world")))
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // The save has not finished when the call returns, so waitFor polls until the DAO holds
        // exactly one row for the signed-in user and app type id.
        waitFor("the translation saved") { translation.viewModel.historyDao.getData(uid, WelderexAppEnvApi.getAtypeId().toString())?.size == 1 }
        translation.dataBinding.ivHistory.performClick()
        val history = Robolectric.buildActivity(OcrHistoryActivity::class.java, shadowOf(translation).nextStartedActivity).setup().visible().get()
        // Two items are expected: a day's header first, then the saved photo.
        waitFor("the saved translation listed") { history.adapter.items?.size == 2 }
        val root = history.window.decorView
        // The decor view is measured and laid out at a fixed 1080 x 2200 so that the RecyclerView
        // creates its child views; without this, getChildAt(1) has no row to return.
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2200, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2200)
        // Child 0 is the day header and child 1 is the photo row.
        history.mDataBinding.rvImages.getChildAt(1).findViewById<View>(R.id.iv_history_image).performClick()
        // The detail page sets the overlay 300 ms after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The bitmap is screen-sized, so the whole overlay view fits when it is drawn onto this
        // canvas.
        val drawn = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888)
        history.detailFragment!!.viewBinding.pointsTextView.draw(Canvas(drawn))
        // getPixels copies every ARGB value row by row; the stride equals the width, so the array
        // has no gaps.
        val pixels = IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }
        // The photo is dark gray, so the second block's rect is filled dark gray and its text is white.
        assertTrue("the overlay set", pixels.any { it == Color.DKGRAY })
        // Color.DKGRAY has a red channel of 0x44 and white has 0xFF, so a red channel above 0x80
        // can only come from the white text, not from the fill.
        assertTrue("the second block's translation drawn", pixels.any { Color.red(it) > 0x80 })
    }
}
