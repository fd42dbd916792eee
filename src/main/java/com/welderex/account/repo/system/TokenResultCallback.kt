/*
 * Handles the token result from PhoneNumberAuthHelper. A success is parsed into TokenRet and
 * logged, and true is stored only when the code is 600024; a failure stores false. Both paths then
 * set the helper's auth listener to null. The helper is read from a Ref.ObjectRef when the
 * callback runs, so it may be null, and then nothing is detached.
 */
package com.welderex.account.repo.system

import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlin.jvm.internal.Ref

class TokenResultCallback(
    private val authHelperRef:Ref.ObjectRef<PhoneNumberAuthHelper?>,
    private val sharedPreferenceApi:AppSharedPreferenceApi<Boolean>
) : TokenResultListener {
    override fun onTokenSuccess(data: String?) {
        try {
            val tokenRet: TokenRet = TokenRet.fromJson(data)
            WelderexLogApi.nLog(
                "${OtherAccountApi.TAG}->onTokenSuccess() token=${tokenRet.token} code=${tokenRet.code} msg=${tokenRet.msg}"
            )
            //code：600024 表示获取登录验证token成功
            if ("600024" == tokenRet.code) OtherAccountApi.saveShanYanPreIntStatus(sharedPreferenceApi,true)
        } catch (e: Exception) {
            WelderexLogApi.exception(OtherAccountApi.TAG, e)
        } finally {
            authHelperRef.element?.setAuthListener(null)
        }
    }

    override fun onTokenFailed(data: String?) {
        WelderexLogApi.eLog("${OtherAccountApi.TAG}->onTokenFailed() data=$data")
        OtherAccountApi.saveShanYanPreIntStatus(sharedPreferenceApi,false)
        authHelperRef.element?.setAuthListener(null)
    }
}
