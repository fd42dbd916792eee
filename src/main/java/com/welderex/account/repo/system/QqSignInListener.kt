package com.welderex.account.repo.system

import android.content.Context
import android.os.Bundle
import com.welderex.account.R
import com.welderex.account.repo.system.OtherAccountApi.Companion.signInCallback
import com.welderex.account.ui.WelderexOtherLoginActivity
import com.welderex.framework.api.WelderexAppUiApi.Companion.showSnackbar
import com.welderex.framework.api.WelderexAppUiApi.Companion.showToast
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi.eLog
import com.welderex.log.api.WelderexLogApi.nLog
import com.tencent.connect.UserInfo
import com.tencent.connect.a.a_2
import com.tencent.connect.auth.QQToken
import com.tencent.connect.auth.c_2
import com.tencent.connect.common.BaseApi
import com.tencent.open.log.SLog
import com.tencent.open.utils.HttpUtils
import com.tencent.open.utils.h
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

/**
 * qq登录结果回调
 */
class QqSignInListener(
    private val activity: AppBaseViewBindingActivity,
    private val tencent: Tencent
) : IUiListener {

    /**
     * Error and cancel finish the activity only when it is WelderexOtherLoginActivity; other hosts
     * stay open.
     */
    override fun onError(p0: UiError) {
        eLog("""signInWithQQ login onError errorMessage=${p0.b}""")
        showToast(R.string.qq_auth_failed)
        if (activity is WelderexOtherLoginActivity) {
            activity.finish()
        }
    }

    override fun b() {
        nLog("""signInWithQQ login onWarning() state=-19""")
    }

    override fun onComplete(response: Any?) {
        showToast(R.string.qq_auth_success)
        // A null response ends here, with no callback and no finish.
        if (response != null) {
            val auth: c_2 = tencent.a
            val json = response as JSONObject
            val openId: String = json.optString("openid")
            val token: String = json.optString("access_token")
            val expires: String = json.optString("expires_in")
            // optString returns "" for a missing key, so this check catches a missing openid.
            if (openId.isNullOrEmpty()) {
                showSnackbar(activity.window, R.string.qq_auth_failed)
                if (activity is WelderexOtherLoginActivity) {
                    activity.finish()
                }
            } else {
                //设置openId
                SLog.g("openSDK_LOG.Tencent", "setOpenId() --start")
                // Applies the openId, then access_token with expires_in, to the QQToken from
                // tencent.a, logging the same setOpenId and setAccessToken steps.
                Tencent.a("setOpenId")
                val context: Context? = h.a
                val authToken: QQToken = auth.b
                SLog.g("openSDK_LOG.QQAuth", "setOpenId() --start")
                authToken.h(openId)
                a_2.c(context, authToken)
                SLog.g("openSDK_LOG.QQAuth", "setOpenId() --end")
                SLog.g("openSDK_LOG.Tencent", "setOpenId() --end")
                //设置accessToken
                SLog.g("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = $expires")
                Tencent.a("setAccessToken")
                SLog.g("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = $expires")
                authToken.g(token, expires)
                SLog.g("openSDK_LOG.Tencent", "getQQToken()")
                Tencent.a("getQQToken")
                // auth.b is read again; if it is null, the callback runs with only the openId.
                if (auth.b != null) {
                    SLog.g("openSDK_LOG.Tencent", "getQQToken()")
                    Tencent.a("getQQToken")
                    val qqToken: QQToken = auth.b
                    //获取qq用户基本信息
                    val info: BaseApi = UserInfo(qqToken)
                    val userInfoListener = QqUserInfoListener(
                        openId
                    )
                    // The profile is fetched from user/get_simple_userinfo by GET, and
                    // QqUserInfoListener forwards the result to signInCallback.
                    val bundle: Bundle = info.b()
                    val listener = BaseApi.TempRequestListener(userInfoListener)
                    HttpUtils.f(qqToken, h.a, "user/get_simple_userinfo", bundle, "GET", listener)
                } else {
                    signInCallback?.invoke(openId, null, null, null)
                }

            }
        }

    }

    override fun onCancel() {
        nLog("""signInWithQQ login onCancel()""")
        if (activity is WelderexOtherLoginActivity) {
            activity.finish()
        }
    }
}
