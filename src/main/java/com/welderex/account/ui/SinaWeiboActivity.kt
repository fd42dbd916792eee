/*
 * Runs Sina Weibo sign-in on a screen with no content of its own. initData3 starts authorization
 * through the lazily built SDK handle, and onActivityResult passes the returned result back to
 * that handle so it can call the listener. On success the listener fetches the user's profile on
 * the IO dispatcher and hands an id, nickname and avatar URL to OtherAccountApi.sdkLogin. If the
 * fetch or parse yields nothing, it logs in with the token's uid alone. Every listener outcome
 * ends by finishing the activity.
 */
package com.welderex.account.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import com.welderex.account.R
import com.welderex.account.repo.system.OtherAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class SinaWeiboActivity : AppBaseActivity() {
    companion object {
        val TAG: Lazy<String> = lazy { "SinaWeiboActivity" }
    }

    /**
     * The first %s takes the access token and the second takes the uid, filled in that order by
     * String.format inside onComplete.
     */
    val authUrl = "https://api.weibo.com/2/users/show.json?access_token=%s&uid=%s"

    /**
     * Built on first access, which is either initData3 or onActivityResult. A null value means the
     * SDK could not be initialized.
     */
    val wbApi: Lazy<IWBAPI?> =
            lazy { AppResourceBuilder.initWeiboApi() }

    override fun getLayoutId(): Int {
        // On pads the orientation follows the sensor; elsewhere the activity keeps its default
        // orientation.
        if (WelderexAppEnvApi.isSupportPad) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        return R.layout.activity_empty_content
    }

    override fun initViews() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Gives the SDK the authorization result so it can call onComplete, onError or onCancel on
        // the listener registered in initData3. Nothing happens when the handle is null.
        wbApi.value?.authorizeCallback(this, requestCode, resultCode, data)
    }

    override fun initData3() {
        val activity = this
        // Without an SDK handle no authorization can start, so the screen shows a failure toast
        // and closes.
        if (wbApi.value == null) {
            WelderexLogApi.nLog("signInWithSinaWeibo init failed()")
            WelderexAppUiApi.showToast(R.string.qq_auth_failed)
            activity.finish()
            return
        }
        (wbApi.value as IWBAPI).authorize(this, object : WbAuthListener {
            override fun onComplete(token: Oauth2AccessToken?) {
                val accessToken = token?.accessToken
                // With no token the uid becomes an empty string, so the fallback sdkLogin calls
                // still receive a non-null id.
                val uid = token?.uid ?: ""
                if (accessToken.isNullOrEmpty()) {
                    WelderexLogApi.eLog("signInWithSinaWeibo failed: accessToken is null")
                    WelderexAppUiApi.showToast("signInWithSinaWeibo failed accessToken is null")
                    activity.finish()
                    return
                }
                // Runs on the main dispatcher so the toasts and finish calls run on the UI thread.
                // Only the profile request moves to IO.
                launch(Dispatchers.Main) {
                    WelderexLogApi.nLog("signInWithSinaWeibo auth onSuccess()：isSessionValid=${token?.isSessionValid}")
                    // A token can carry an access token yet hold an invalid session. In that case
                    // the screen closes without a toast and without calling sdkLogin.
                    if (token?.isSessionValid != true) {
                        activity.finish()
                        return@launch
                    }
                    WelderexAppUiApi.showToast(R.string.qq_auth_success)

                    val userInfo = withContext(Dispatchers.IO) {
                        WelderexAppRequestApi.request(String.format(authUrl, accessToken, uid), false, false)
                    }
                    // An empty or missing profile response still completes the login, using only
                    // the uid from the token.
                    if (userInfo.isNullOrEmpty()) {
                        OtherAccountApi.sdkLogin?.invoke(uid, null, null, null)
                        activity.finish()
                        return@launch
                    }
                    WelderexLogApi.error(activity.getLogTag(), "userInfo: $userInfo")
                    if (!TextUtils.isEmpty(userInfo)) {
                        try {
                            val jsonObject = JSONObject(userInfo)
                            val nickName = jsonObject.optString("name")
                            val vatarUrl = jsonObject.optString("profile_image_url")
                            val openId = jsonObject.optString("idstr")
                            // The profile's idstr is preferred as the id. optString returns an
                            // empty string for a missing key, so {"idstr":"7","name":"a"} gives
                            // sdkLogin("7", null, "a", ""), while a missing idstr falls back to
                            // the uid with no name or avatar.
                            if (openId.isEmpty()) OtherAccountApi.sdkLogin?.invoke(uid, null, null, null)
                            else OtherAccountApi.sdkLogin?.invoke(openId, null, nickName, vatarUrl)
                        } catch (e: JSONException) {
                            WelderexLogApi.exception(activity.getLogTag(), e)
                            OtherAccountApi.sdkLogin?.invoke(uid, null, null, null)
                        }
                        activity.finish()
                    }
                }
            }

            // The SDK's error message is shown directly as the toast text.
            override fun onError(e: UiError?) {
                WelderexLogApi.nLog("signInWithSinaWeibo onFailure() errorMessage=${e?.errorMessage}")
                WelderexAppUiApi.showToast(e?.errorMessage)
                activity.finish()
            }

            override fun onCancel() {
                WelderexLogApi.nLog("signInWithSinaWeibo cancel()")
                WelderexAppUiApi.showToast(R.string.login_cancle)
                activity.finish()
            }
        })
    }
}
