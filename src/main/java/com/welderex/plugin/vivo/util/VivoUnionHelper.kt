package com.welderex.plugin.vivo.util

import android.app.Activity
import android.app.Application
import com.vivo.unionsdk.open.VivoPayCallback
import com.vivo.unionsdk.open.VivoPayInfo
import com.welderex.log.api.WelderexLogApi

/**
 * vivo Union SDK calls. The SDK runs only beside the vivo service app (com.vivo.sdkplugin), which
 * is not here: no payment page opens and nothing is paid.
 */
object VivoUnionHelper {

    fun initSdk(application: Application) {
        WelderexLogApi.nLog("[vivo支付] initSdk() no vivo service")
    }

    fun payNowV2(activity: Activity?, payInfo: VivoPayInfo, callback: VivoPayCallback, payType: Int) {
        WelderexLogApi.nLog("[vivo支付] payNowV2() payType=$payType no vivo service")
    }
}
