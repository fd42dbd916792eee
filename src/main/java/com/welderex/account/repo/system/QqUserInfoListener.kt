/*
 * Receives the result of the QQ profile request for one openId and reports to signInCallback in
 * every terminal case except onWarning. On success it passes figureurl_qq_2 in the third slot and
 * nickname in the fourth. On error, cancel or a null response it passes the openId alone, so
 * sign-in continues without profile data.
 */
package com.welderex.account.repo.system

import com.welderex.account.repo.system.OtherAccountApi.Companion.signInCallback
import com.welderex.log.api.WelderexLogApi.eLog
import com.welderex.log.api.WelderexLogApi.nLog
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject

/**
 * qq获取用户信息回调
 */
class QqUserInfoListener(private val openId: String) : IUiListener {
    override fun onError(p0: UiError) {
        eLog("""signInWithQQ getUserInfo onError errorMessage=${p0.errorMessage}""")
        signInCallback?.invoke(openId, null, null, null)
    }

    override fun onWarning(p0: Int) {
        nLog("""signInWithQQ login onWarning() state=-19""")
    }

    override fun onComplete(response: Any?) {
        nLog("""signInWithQQ getUserInfo onComplete()：$response""")
        if (response != null) {
            val json = response as JSONObject
            // optString yields "" for missing keys, so these slots get empty strings rather than
            // null.
            signInCallback?.invoke(
                openId,
                null,
                json.optString("figureurl_qq_2"),
                json.optString("nickname")
            )
        } else {
            signInCallback?.invoke(openId, null, null, null)
        }

    }

    override fun onCancel() {
        nLog("""signInWithQQ getUserInfo onCancel()""")
        signInCallback?.invoke(openId, null, null, null)
    }
}
