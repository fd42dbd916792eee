package com.welderex.lib.ocr

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View.MeasureSpec
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.huawei.hms.mlsdk.text.MLText
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.OcrTranslationInfo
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

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(what, done())
    }

    @Test
    fun aSavedPhotoTranslationIsListedInTheOcrHistoryThatTheHistoryButtonOpens() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The module's own opener (no screen of the app opens the photo translation).
        WelderexOcrPpModule.openPhotoHmsTranslation(init)
        val translation = Robolectric.buildActivity(PhotoHmsTranslationActivity::class.java, shadowOf(init).nextStartedActivity).setup().visible().get()
        // The recogniser stand-ins find nothing, so no result reaches the save after a translation
        // (HandleRecognizeDataCallback): the photo is saved through the view model call it makes.
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        val recognized = translation.gson.toJson(MLText())
        translation.viewModel.saveImageAfterTranslate(photo, recognized, translation.gson.toJson(mapOf("0" to "hello")))
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        waitFor("the translation saved") { translation.viewModel.historyDao.getData(uid, WelderexAppEnvApi.getAtypeId().toString())?.size == 1 }
        translation.dataBinding.ivHistory.performClick()
        val intent = shadowOf(translation).nextStartedActivity
        println("[screen] photo translation's history button opens: ${intent?.component?.className}")
        assertEquals(OcrHistoryActivity::class.java.name, intent?.component?.className)
        val history = Robolectric.buildActivity(OcrHistoryActivity::class.java, intent).setup().visible().get()
        // A day's header, then the saved photo.
        waitFor("the saved translation listed") { history.adapter.items?.size == 2 }
        val saved = history.adapter.items!![1] as OcrTranslationInfo
        assertEquals(recognized, saved.recognize)
        assertTrue(File(saved.path).exists())
        val root = history.window.decorView
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2200, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2200)
        assertEquals(2, history.mDataBinding.rvImages.childCount)
        val bitmap = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("/tmp/dict_ocr_history.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
