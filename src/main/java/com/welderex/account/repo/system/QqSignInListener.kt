/*
 * Handles the QQ authorization result through tencent. On completion it reads openid, access_token
 * and expires_in from the JSON and stores them on tencent. It then requests the user profile
 * through QqUserInfoListener, which finishes sign-in through signInCallback. If no qqToken is
 * available, it calls signInCallback directly with only the openId. Error, cancel and an empty
 * openid finish the host only when it is WelderexOtherLoginActivity.
 */
package com.welderex.account.repo.system

import com.welderex.account.R
import com.welderex.account.repo.system.OtherAccountApi.Companion.signInCallback
import com.welderex.account.ui.WelderexOtherLoginActivity
import com.welderex.framework.api.WelderexAppUiApi.Companion.showSnackbar
import com.welderex.framework.api.WelderexAppUiApi.Companion.showToast
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi.eLog
import com.welderex.log.api.WelderexLogApi.nLog
import com.tencent.connect.UserInfo
import com.tencent.connect.auth.QQToken
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

/**
 * qq登录结果回调
 */
class QqSignInListener(
    private val activity: AppBaseViewBindingActivity<*>,
    private val tencent: Tencent
) : IUiListener {

    /**
     * Error and cancel finish the activity only when it is WelderexOtherLoginActivity; other hosts
     * stay open.
     */
    override fun onError(p0: UiError) {
        eLog("""signInWithQQ login onError errorMessage=${p0.errorMessage}""")
        showToast(R.string.qq_auth_failed)
        if (activity is WelderexOtherLoginActivity) {
            activity.finish()
        }
    }

    override fun onWarning(p0: Int) {
        // A warning is only logged. Sign-in neither continues nor finishes here.
        nLog("""signInWithQQ login onWarning() state=-19""")
    }

    override fun onComplete(response: Any?) {
        // The success toast is shown before the response is checked. A null response then does
        // nothing more: no callback runs and the activity stays open.
        showToast(R.string.qq_auth_success)
        if (response != null) {
            val json = response as JSONObject
            // optString returns "" for a missing key, so a response without openid takes the
            // failure branch below.
            val openId: String = json.optString("openid")
            val token: String = json.optString("access_token")
            val expires: String = json.optString("expires_in")
            if (openId.isNullOrEmpty()) {
                showSnackbar(activity.window, R.string.qq_auth_failed)
                if (activity is WelderexOtherLoginActivity) {
                    activity.finish()
                }
            } else {
                //设置openId
                // Applies the openId, then access_token with expires_in, to the QQToken of tencent.
                tencent.setOpenId(openId)
                //设置accessToken
                tencent.setAccessToken(token, expires)
                // qqToken is read again; if it is null, the callback runs with only the openId.
                if (tencent.qqToken != null) {
                    val qqToken: QQToken = tencent.qqToken
                    //获取qq用户基本信息
                    val info = UserInfo(activity, qqToken)
                    val userInfoListener = QqUserInfoListener(
                        openId
                    )
                    // The result arrives in QqUserInfoListener, which calls signInCallback for
                    // this openId whether or not the profile loads.
                    info.getUserInfo(userInfoListener)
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
