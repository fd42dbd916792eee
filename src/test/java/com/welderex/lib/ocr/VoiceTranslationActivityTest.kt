package com.welderex.lib.ocr

import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceTranslationActivityTest {

    @Test
    fun aRecognisedTextIsTranslatedOnlyForAMemberElseThePurchasePageOpens() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        // The module's own opener, with the app's translation callback that the init set.
        WelderexOcrPpModule.openVoiceTranslation(init)
        val voice = Robolectric.buildActivity(VoiceTranslationActivity::class.java, shadowOf(init).nextStartedActivity).setup().get()
        // The recogniser hands its text on; without the membership the app's purchase page opens.
        voice.submitRecognizedText("你好")
        assertEquals(ProductPurchaseActivity::class.java.name, shadowOf(voice).nextStartedActivity.component?.className)
        // A member (the order row the server would give, through the app's own DB API) gets no purchase page.
        AppDBOrderApi.saveOrderInfos(arrayListOf(AppOrderInfo().apply {
            grant = WelderexAppEnvApi.appMembershipGrant; cert = "test-cert"; eperiod = false
            expire = WelderexAppEnvApi.getServertime() / 1000 + 86_400
        }))
        voice.submitRecognizedText("你好")
        assertNull(shadowOf(voice).nextStartedActivity)
    }
}
