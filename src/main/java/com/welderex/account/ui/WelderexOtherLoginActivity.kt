/*
 * Runs a third-party sign-in for the channel named in the launching intent, then logs in to the
 * account service with the open id it returns. initData3 reads the channel, the next intent and
 * the origin flag, clears the identity fields shared through OtherAccountApi, installs a
 * signInCallback that sends each channel's result to loginByOpenId, and then starts that channel's
 * sign-in. The "wechat" result instead arrives as a local broadcast that wxEventBroadcastReceiver
 * handles; initViews registers the receiver and onDestroy unregisters it. loginByOpenId either
 * saves the user and calls finishLogin, or, on state 4, stores the third-party identity in
 * OtherAccountApi and hands off to a mobile-binding flow.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welderex.account.R
import com.welderex.account.R.string
import com.welderex.account.databinding.ActivityOtherLoginBinding
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.account.repo.network.pojo.AccountWeiXinLoginEvent
import com.welderex.account.repo.system.OtherAccountApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi

import welderex.callback.ClickDispatcher2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WelderexOtherLoginActivity : AppBaseViewBindingActivity<ActivityOtherLoginBinding>() {


    companion object {

        const val defaultLoginType = 0

        /**
         * Logs in with only the open id and account type, then branches on the returned state.
         * State 1 completes the login. State 4 leads to mobile binding. Any other state, or a null
         * bean, shows the server message. It takes the activity explicitly so that both the
         * sign-in callback and the broadcast receiver can call it.
         */
        private fun loginByOpenId(
            activity: WelderexOtherLoginActivity,
            accountType: Int, openId: String?, displayName: String?, photoUrl: String?
        ) {
            activity.launch(Dispatchers.Main) {
                activity.showLoading(string.logining)
                // The request runs on the IO dispatcher while the Main coroutine waits, so the
                // loading dialog and snackbar calls on either side stay on the main thread.
                val deferred1 = async(Dispatchers.IO) {
                    AccountRequestApi.login(
                        null, null,
                        null, null, openId, accountType, null
                    )
                }
                val loginBean = deferred1.await()
                if (loginBean?.state == 1) {
                    AppSharedPreferenceApi.putValue(
                        "0019",
                        3
                    )
                    activity.dismissLoadingDialog()
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    // Third-party values only fill gaps. An empty nickname with displayName "Ann"
                    // becomes "Ann", but an existing nickname "Bob" is kept. The icon URL follows
                    // the same rule.
                    if (displayName?.isNotEmpty() == true) {
                        if (loginUserInfo?.nickname.isNullOrEmpty()) {
                            loginUserInfo?.nickname = displayName
                        }
                    }
                    if (photoUrl?.isNotEmpty() == true) {
                        if (loginUserInfo?.iconUrl.isNullOrEmpty()) {
                            loginUserInfo?.iconUrl = photoUrl
                        }
                    }
                    WelderexAppAccountApi.saveUserInfo(loginUserInfo)
                    // Sends the merged user info to the server. Both outcomes end in
                    // finishLogin(true), so the page closes as logged in whether or not the update
                    // succeeds.
                    activity.launch(Dispatchers.Main) {
                        val deferred3 = async(Dispatchers.IO) {
                            AccountRequestApi.updateLoginUserInfo()
                        }
                        val updateResponseBean = deferred3.await()
                        if (updateResponseBean.state == 1) {
                            activity.dismissLoadingDialog()
                            activity.finishLogin(true)
                        } else {
                            activity.dismissLoadingDialog()
                            activity.finishLogin(true)
                        }
                    }
                } else {
                    activity.dismissLoadingDialog()
                    // The type check also rules out a null bean, so state 4 is read only from a
                    // real AccountLoginBean.
                    if (loginBean is AccountLoginBean && loginBean.state == 4) {
                        WelderexAppUiApi.showSnackbar(activity.window, string.thirdpard_auth_success)

                        // These shared fields carry the third-party identity into the binding
                        // flow, which goes on after this activity finishes. initData3 resets them
                        // before each new sign-in.
                        OtherAccountApi.accountType = accountType
                        OtherAccountApi.openId = openId
                        OtherAccountApi.accountName = displayName
                        OtherAccountApi.accountIcon = photoUrl

                        // Read from the activity before it finishes, so the page to open after
                        // login passes on to whichever binding path runs.
                        val nextIntent = activity.nextIntent
                        //当用户执行一键登录，并且未绑定手机号时，需要返回一键登录授权页
                        OtherAccountApi.loginInProgress = !activity.isFromWelderexAuth
                        // A delegated preference under key "0018", defaulting to false. If it is
                        // true, this page finishes first and signInWithAliyun starts. If it is
                        // false, bindMobileWithWelderex starts from this activity and only then
                        // does the page finish.
                        val preIntStatusPreference = AppSharedPreferenceApi(
                            "0018",
                            false
                        )
                        val preIntStatus: Boolean by preIntStatusPreference
                        WelderexLogApi.debug(
                            OtherAccountApi.TAG,
                            "bindMobileAfterOtherAuth() oneKeyLoginPreIntStatus=$preIntStatus isOneKeyLoginAuthPage=${OtherAccountApi.loginInProgress}"
                        )
                        if (preIntStatus) {
                            activity.finish()
                            WelderexLogApi.nLog("bindMobileWithAliyun accountType=${OtherAccountApi.accountType} openId=${OtherAccountApi.openId} displayName=${OtherAccountApi.accountName} photoUrl=${OtherAccountApi.accountIcon}")
                            OtherAccountApi.clearAuthPage()
                            OtherAccountApi.signInWithAliyun(activity, null, null, nextIntent, true)
                        } else {
                            OtherAccountApi.bindMobileWithWelderex(activity, nextIntent)
                            activity.finish()
                        }
                    } else {
                        WelderexAppUiApi.showSnackbar(activity.window, loginBean?.msg)
                    }
                }
            }
        }
    }

    /**
     * Set only in initData3. An empty or missing value closes the page before any sign-in begins.
     */
    private var loginChannel: String? = null
    /**
     * Optional target that finishLogin starts before closing, and that the binding paths receive
     * when state is 4.
     */
    private var nextIntent: Intent? = null
    /**
     * Defaults to true when the launching intent omits the extra. loginByOpenId stores its
     * negation as OtherAccountApi.loginInProgress.
     */
    private var isFromWelderexAuth = true

    /**
     * Acts only on the action from AppBaseConstant.getWxEventReceiver(). It fetches the user's
     * profile with the event's open id and access token, then logs in with account type 2. A
     * matching broadcast without the "wx_login_event" parcelable closes the page.
     */
    private val wxEventBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val action = intent.action
                if (AppBaseConstant.getWxEventReceiver() == action) {
                    val authEvent =
                        intent.getParcelableExtra<AccountWeiXinLoginEvent>("wx_login_event")
                    if (authEvent != null) {
                        val openId = authEvent.openId
                        val accessToken = authEvent.access_token
                        val loginType = defaultLoginType
                        //微信登录
                        launch(Dispatchers.Main) {
                            this@WelderexOtherLoginActivity.showLoading(string.loading)
                            val deferred = async(Dispatchers.IO) {
                                AccountRequestApi.getWxUserInfo(openId, accessToken)
                            }
                            val wxUserInfo = deferred.await()
                            // loginByOpenId shows its own loading dialog, so this one is dismissed
                            // first. On failure the page stays open with the message shown.
                            if (wxUserInfo.state == 1) {
                                this@WelderexOtherLoginActivity.dismissLoadingDialog()
                                loginByOpenId(this@WelderexOtherLoginActivity,
                                    2, openId, wxUserInfo.nickname, wxUserInfo.headimgurl)
                                WelderexLogApi.nLog("handlerWeixinLogin weixin login success")
                            } else {
                                this@WelderexOtherLoginActivity.dismissLoadingDialog()
                                WelderexAppUiApi.showSnackbar(
                                    window,
                                    wxUserInfo.msg
                                )
                            }
                        }
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The flag only controls the success toast. Whatever its value, the result is RESULT_OK, the
     * auth page is cleared and this activity finishes, after starting nextIntent if one was given.
     */
    private fun finishLogin(success: Boolean) {
        if (success) {
            WelderexAppUiApi.showToast(string.login_success)
        }
        val nextIntent1 = nextIntent
        if (nextIntent1 != null) {
            startActivity(nextIntent1)
        }
        setResult(Activity.RESULT_OK)
        OtherAccountApi.clearAuthPage()
        finish()
    }

    /**
     * A RESULT_OK reply to request 10002 ends the login without a toast, and any cancelled result
     * closes this page. Every result is still forwarded to OtherAccountApi.onActivityResult so
     * that sign-ins started through it can receive their replies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                //requestCode=10002 返回时直接完成登录
                if (requestCode == 10002) {
                    finishLogin(false)
                }
            }

            Activity.RESULT_CANCELED -> {
                finish()
            }

            else -> {}
        }
        OtherAccountApi.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only when pad support is reported does the sensor choose the orientation. Otherwise the
        // orientation is left unchanged here.
        if (WelderexAppEnvApi.isSupportPad()) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews. Without it, the LocalBroadcastManager
        // singleton would keep a reference to this finished activity and its receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxEventBroadcastReceiver)
    }

    /**
     * Reads the launch extras and starts the sign-in. When the network is unavailable, only a
     * snackbar is shown and the page stays open with nothing started.
     */
    override fun initData3() {
        loginChannel = intent.getStringExtra("extra_other_login_channel")
        if (loginChannel.isNullOrEmpty()) {
            finish()
            return
        } else {
            nextIntent =
                intent.getParcelableExtra("action_next_intent")
            //当为true时，即从授权登录页进入，当为false时，从一键登录授权页进入
            isFromWelderexAuth =
                intent.getBooleanExtra("extra_is_from_welderex_auth", true)
            // Copied to a val so the callback's when always matches the channel this page was
            // launched with.
            val loginChannel0 = loginChannel
            // Clears identity left over from an earlier sign-in so that stale values cannot reach
            // the binding flow.
            OtherAccountApi.accountType = null
            OtherAccountApi.openId = null
            OtherAccountApi.accountName = null
            OtherAccountApi.accountIcon = null
            val networkAvailable = WelderexAppRequestApi.isNetworkAvailable(this)
            if (networkAvailable) {
                //其他第三方授权登录回调
                OtherAccountApi.signInCallback = { technicalId, unionID, photoUrl, displayName ->
                    when (loginChannel0) {
                        "qq" -> {
                            // Account types per channel are "qq" 0, "weibo" 1, "huawei" 3 and "
                            // honor" 7, while the receiver uses 2 for "wechat". technicalId is
                            // sent as the open id, and unionID is not passed on.
                            loginByOpenId(this, 0, technicalId, displayName, photoUrl)
                        }

                        "huawei" -> {
                            loginByOpenId(
                                this,
                                3,
                                technicalId,
                                displayName,
                                photoUrl
                            )
                        }

                        "weibo" -> {
                            loginByOpenId(this, 1, technicalId, displayName, photoUrl)
                        }

                        "wechat" -> {
                            //微信登录由 wxEventBroadcastReceiver 处理
                        }

                        " honor" -> {
                            loginByOpenId(this, 7, technicalId, displayName, photoUrl)
                        }
                    }
                }
                // The callback is installed above, before any sign-in starts, so a result is never
                // delivered without a handler. "weibo" opens SinaWeiboActivity instead of an
                // OtherAccountApi call. A channel matching no branch starts nothing and leaves the
                // page open.
                when (loginChannel0) {
                    "qq" -> {
                        OtherAccountApi.signInWithQQ(this)
                    }

                    "huawei" -> {
                        OtherAccountApi.signInWithHuawei(this)
                    }

                    "wechat" -> {
                        OtherAccountApi.signInWithWeixin(this)
                    }

                    "weibo" -> {
                        WelderexLogApi.uLog("signInWithSinaWeibo()")
                        startActivity(Intent(this, SinaWeiboActivity::class.java))
                    }

                    " honor" -> {
                        OtherAccountApi.signInWithHonor(this)
                    }
                }
            } else {
                WelderexAppUiApi.showSnackbar(window, R.string.no_network)
            }
        }
    }

    /**
     * Registers the receiver that delivers the "wechat" result. It must stay registered until
     * onDestroy, since the broadcast arrives after signInWithWeixin returns.
     */
    override fun initViews() {
        val filter = IntentFilter()
        filter.addAction(AppBaseConstant.getWxEventReceiver())
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(wxEventBroadcastReceiver, filter)
        binding.contentLayout.setOnClickListener(ClickDispatcher2(this, 9))

    }
}
