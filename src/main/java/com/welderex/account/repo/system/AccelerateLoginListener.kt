/*
 * Records the outcome of a pre-login token request through OtherAccountApi.saveShanYanPreIntStatus
 * into the given preference (false on failure, true on success) and logs each outcome under
 * OtherAccountApi.TAG.
 */
package com.welderex.account.repo.system

import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import com.mobile.auth.gatewayauth.PreLoginResultListener

class AccelerateLoginListener(
    private val sharedPreferenceApi:AppSharedPreferenceApi<Boolean>
) : PreLoginResultListener {
    override fun onTokenFailed(data0: String?, data1: String?) {
        WelderexLogApi.eLog("${OtherAccountApi.TAG}->accelerateLoginPage->onTokenFailed() data0=$data0 data1=$data1")
        OtherAccountApi.saveShanYanPreIntStatus(sharedPreferenceApi,false)
    }

    override fun onTokenSuccess(data: String?) {
        // An exception while logging or saving is caught and logged here instead of reaching the
        // caller of this callback.
        try {
            WelderexLogApi.nLog("${OtherAccountApi.TAG}->accelerateLoginPage->onTokenSuccess()")
            OtherAccountApi.saveShanYanPreIntStatus(sharedPreferenceApi,true)
        } catch (e: Exception) {
            WelderexLogApi.exception(OtherAccountApi.TAG, e)
        }
    }
}
