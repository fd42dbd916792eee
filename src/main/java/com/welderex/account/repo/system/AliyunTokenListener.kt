/*
 * Handles the results of the one-key phone authentication SDK. A token with code 600000 is passed
 * to oneKeyLoginRequest for server verification. Any failure closes the auth page and falls back
 * to signInWithWelderex2. Both callbacks use the shared phoneAuthHelper from the OtherAccountApi
 * companion and clear its auth listener once they have handled a result. The constructor values go
 * unchanged to whichever login step runs next.
 */
package com.welderex.account.repo.system

import android.app.Activity
import android.content.Intent
import com.welderex.account.R
import com.welderex.account.repo.system.OtherAccountApi.Companion.oneKeyLoginRequest
import com.welderex.account.repo.system.OtherAccountApi.Companion.phoneAuthHelper
import com.welderex.account.repo.system.OtherAccountApi.Companion.signInWithWelderex2
import com.welderex.account.repo.system.OtherAccountApi.Companion.TAG
import com.welderex.framework.api.WelderexAppUiApi.Companion.showToast
import com.welderex.log.api.WelderexLogApi.eLog
import com.welderex.log.api.WelderexLogApi.exception
import com.welderex.log.api.WelderexLogApi.nLog
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

class AliyunTokenListener(val activity: Activity, val pageTitle: String?, val defaultUserId: String?, val nextStepIntent: Intent?) : TokenResultListener {
    override fun onTokenSuccess(s: String?) {
        try {
            val tokenRet: TokenRet = TokenRet.fromJson(s)
            nLog(TAG + "->onTokenSuccess() code=" + tokenRet.code + " msg=" + tokenRet.msg)
            // Only code 600000 goes further. Any other code, or a payload that fails to parse,
            // only logs, and the auth listener stays registered.
            if ("600000" == tokenRet.code) {
                if (!tokenRet.token.isNullOrEmpty()) {
                    //获取到一键登录Token，去后台去验证
                    oneKeyLoginRequest(
                        pageTitle = pageTitle,
                        defaultUserId = defaultUserId,
                        token = tokenRet.token,
                        nextIntent = nextStepIntent,
                        context = activity,
                        flashmob = null,
                        flashticket = null
                    )
                }
                // The listener is cleared for every 600000 result, even when the token was empty
                // and no request was made.
                phoneAuthHelper?.setAuthListener(null)
            }
        } catch (e: Exception) {
            exception(TAG, e)
        }
    }

    override fun onTokenFailed(s: String?) {
        // The loading indicator is hidden before parsing, so it is hidden even when the payload is
        // malformed.
        phoneAuthHelper?.hideLoginLoading()
        try {
            val tokenRet: TokenRet = TokenRet.fromJson(s)
            eLog(TAG + "->onTokenFailed() code=" + tokenRet.code + " msg=" + tokenRet.msg)
            if ("700000" == tokenRet.code) {
                phoneAuthHelper?.quitLoginPage() //释放授权页面
            } else if ("700001" == tokenRet.code) {
                phoneAuthHelper?.quitLoginPage() //释放授权页面
            } else {
                phoneAuthHelper?.quitLoginPage() //释放授权页面
                showToast(R.string.account_module_shanyan_status_disable)
            }
            // The fallback sign-in runs after the auth page is closed for every failure code. It
            // is skipped if parsing throws.
            signInWithWelderex2(activity, pageTitle, defaultUserId, nextStepIntent, null, null)
        } catch (e: Exception) {
            exception(TAG, e)
        } finally {
            // The finally block clears the listener even when parsing or the fallback throws.
            phoneAuthHelper?.setAuthListener(null)
        }
    }
}
