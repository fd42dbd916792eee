package com.welderex.lib.ocr

import android.Manifest
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoHmsTranslationActivityTest {
    @Test
    fun theHistoryButtonOfThePhotoTranslationOpensTheOcrHistoryThroughTheAppsCallback() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The module's own opener (no screen of the app opens the photo translation).
        WelderexOcrPpModule.openPhotoHmsTranslation(init)
        val translation = Robolectric.buildActivity(PhotoHmsTranslationActivity::class.java, shadowOf(init).nextStartedActivity).setup().visible().get()
        translation.dataBinding.ivHistory.performClick()
        val history = shadowOf(translation).nextStartedActivity
        println("[screen] photo translation's history button opens: ${history?.component?.className}")
        assertEquals(OcrHistoryActivity::class.java.name, history?.component?.className)
    }
}
