/*
 * Receives WeChat SDK callbacks for login authorization, message sharing and mini program launch.
 * It turns each result into an in-app broadcast and an optional toast, then closes itself. The
 * launching intent, or one delivered through onNewIntent, is handed to wxApi, which calls back
 * into onResp. For a successful authorization, onResp exchanges the returned code for an access
 * token on the IO dispatcher. It then broadcasts the unionid and token and stores the openid.
 * Every branch of the onResp coroutine ends by showing any non-empty toast text and finishing the
 * activity.
 */
package com.welderex.account.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import com.welderex.account.R
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.repo.network.pojo.AccountWeiXinLoginEvent
import com.welderex.account.repo.network.pojo.AccountWxLoginBean
import com.welderex.account.repo.system.OtherAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 微信登录事件监听处理类
 */
class WXEntryActivity : AppBaseActivity(), IWXAPIEventHandler {

    /**
     * This is built on first use in initViews or onNewIntent. When initWechatApi yields null,
     * intents are never handled and initViews finishes the activity at once.
     */
    private val wxApi: IWXAPI? by lazy { AppResourceBuilder.initWechatApi() }

    /*********************************************************************
     * 微信生命周期回调
     ***********************************************************************/
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent see the new one; handleIntent
        // then dispatches to onReq or onResp with this activity as handler.
        setIntent(intent)
        wxApi?.handleIntent(intent, this);
    }

    /**
     * Requests that WeChat sends to the app are ignored; only responses are acted on.
     */
    override fun onReq(baseReq: BaseReq) {

    }

    /**
     * 微信登录后回调，登录结果分别为，登录成功、登录失败、取消登录。
     */
    override fun onResp(resp: BaseResp?) {
        // A null response does nothing at all, and the activity is not finished on this path.
        if (resp != null) {
            launch(Dispatchers.Main) {
                // Each branch yields either the text to toast or null, meaning no toast.
                val toastMessage: String? = when (resp.type) {
                    ConstantsAPI.COMMAND_SENDAUTH -> {
                        when (resp.errCode) {
                            // A denied authorization sends the bare event, so listeners learn that
                            // the login ended, and also shows the failure toast.
                            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                                WelderexLogApi.nLog("wx onResp COMMAND_SENDAUTH ERR_AUTH_DENIED.")
                                sendWxEvent()
                                getString(R.string.wx_bind_failed)
                            }
                            // A user cancel sends the bare event but shows no toast.
                            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                WelderexLogApi.nLog("wx onResp COMMAND_SENDAUTH ERR_USER_CANCEL.")
                                sendWxEvent()
                                null
                            }
                            BaseResp.ErrCode.ERR_OK -> {
                                WelderexLogApi.nLog("wx onResp ERR_OK cancle.")
                                //登录成功时，用code换取accessToken
                                val wxLoginResp = resp as SendAuth.Resp
                                val code = wxLoginResp.code
                                WelderexLogApi.error(getLogTag(), "code: " + code)
                                // The async block is awaited at once, so the main coroutine
                                // suspends until the request and parsing finish. Because of the
                                // fallback at the end, the result is never null and its state is
                                // always either 1 or -17.
                                val wxLoginBean = async(Dispatchers.IO) {
                                    val appId = WelderexAppEnvApi.getWxAppId()
                                    val appSecret = WelderexAppEnvApi.getWxAppSecret()
                                    var requestBean: AccountWxLoginBean? = null
                                    try {
                                        val accessTokenUrl =
                                            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId +
                                                    "&secret=" + appSecret + "&code=" + code +
                                                    "&grant_type=authorization_code"
                                        //日志中隐藏secret
                                        WelderexLogApi.error(
                                            AccountRequestApi.TAG,
                                            "accessToken url: " + accessTokenUrl.replace(
                                                "&secret=" + appSecret,
                                                "&secret=***"
                                            )
                                        )
                                        // An empty or null response skips parsing and leaves
                                        // parsedBean null.
                                        val response =
                                            WelderexAppRequestApi.stringRequest(accessTokenUrl, null, false)
                                        val parsedBean: AccountWxLoginBean? =
                                            if (response.isNullOrEmpty()) {
                                                null
                                            } else {
                                                // Parse failures are logged together with the raw
                                                // response and then swallowed through getOrNull, so
                                                // they fall through to the fallback bean.
                                                runCatching {
                                                    WelderexAppJsonApi.moshi
                                                        .adapter(AccountWxLoginBean::class.java)
                                                        .nullSafe()
                                                        .fromJson(response)
                                                }.onFailure {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() jsonStr=" + response + " type=" + AccountWxLoginBean::class.java
                                                    )
                                                }.getOrNull()
                                            }
                                        // Only a parsed bean with a non-empty unionid is marked
                                        // state 1. For example, a reply carrying openid and
                                        // access_token but an empty unionid is replaced by a fresh
                                        // state -17 bean, which drops that token.
                                        if (parsedBean != null) {
                                            //没有unionid时按失败处理
                                            requestBean = if (!parsedBean.unionid.isNullOrEmpty()) {
                                                parsedBean.apply { state = 1 }
                                            } else {
                                                AccountWxLoginBean().apply {
                                                    state = -17
                                                    msg = AppBaseApplication.getInstance()
                                                        .getString(R.string.no_network)
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Any exception from the request or from the unionid check
                                        // leaves requestBean null.
                                        WelderexLogApi.exception(AccountRequestApi.TAG, e)
                                    }
                                    // This fallback covers three cases: an empty response, a parse
                                    // failure and a thrown exception.
                                    requestBean ?: AccountWxLoginBean().apply {
                                        state = -17
                                        msg = AppBaseApplication.getInstance()
                                            .getString(R.string.no_network)
                                    }
                                }.await()
                                // Only state 1 counts as success; the -17 bean always takes the
                                // failure branch.
                                if (1 == wxLoginBean.state) {
                                    WelderexLogApi.nLog("wx onResp COMMAND_SENDAUTH ERROR_CODE_SUCCESS ERROR_CODE_SUCCESS.")
                                    val loginSuccessIntent =
                                        Intent(AppBaseConstant.getWxEventReceiver())
                                    // Setting the package limits delivery to receivers inside this
                                    // app.
                                    loginSuccessIntent.setPackage(AppBaseApplication.getInstance().packageName)
                                    // The success broadcast carries the unionid and access token
                                    // under the wx_login_event extra.
                                    loginSuccessIntent.putExtra(
                                        "wx_login_event",
                                        AccountWeiXinLoginEvent(
                                            wxLoginBean.unionid,
                                            wxLoginBean.access_token
                                        )
                                    )
                                    // The openid is stored before the broadcast is sent, and an
                                    // empty string is stored when openid is null.
                                    AppSharedPreferenceApi.putValue(
                                        "0063",
                                        wxLoginBean.openid ?: ""
                                    )
                                    AppBaseApplication.getInstance().sendBroadcast(
                                        loginSuccessIntent
                                    )
                                    // A successful login shows no toast.
                                    null
                                } else {
                                    WelderexLogApi.nLog("wx onResp COMMAND_SENDAUTH ERROR_CODE_SUCCESS accessToken failed.")
                                    // A failed token exchange is reported like a denial: the bare
                                    // event plus the failure toast.
                                    sendWxEvent()
                                    getString(R.string.wx_bind_failed)
                                }
                            }
                            else -> {
                                // Other error codes send no broadcast and show no toast, but the
                                // activity still finishes.
                                null
                            }
                        }
                    }
                    // For a share result, only success broadcasts wx_share_event = true; cancel
                    // and denial just pick a toast text.
                    ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                        when (resp.errCode) {
                            BaseResp.ErrCode.ERR_OK -> {
                                val shareSuccessIntent = Intent(AppBaseConstant.getWxEventReceiver())
                                shareSuccessIntent.setPackage(AppBaseApplication.getInstance().packageName)
                                shareSuccessIntent.putExtra("wx_share_event", true)
                                AppBaseApplication.getInstance().sendBroadcast(shareSuccessIntent)
                                getString(R.string.share_success)
                            }
                            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                getString(R.string.share_cancle)
                            }
                            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                                getString(R.string.share_fail)
                            }
                            else -> {
                                null
                            }
                        }
                    }
                    // The response type is compared with the literal 19.
                    19 /*ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM*/ -> {
                        try {
                            // The type check guards the read of extMsg. Only a non-empty extMsg is
                            // forwarded, to an action built from this app's package name and
                            // delivered only inside the app.
                            if (resp is WXLaunchMiniProgram.Resp) {
                                val extMsg: String? = resp.extMsg
                                if(!extMsg.isNullOrEmpty()) {
                                    val sendEventIntent =
                                        Intent(
                                            String.format(
                                                "%s.mini.pro.resp.receiver",
                                                AppBaseApplication.getInstance().packageName
                                            )
                                        )
                                    sendEventIntent.setPackage(AppBaseApplication.getInstance().packageName)
                                    sendEventIntent.putExtra("mini_pro_resp_event", extMsg)
                                    AppBaseApplication.getInstance().sendBroadcast(sendEventIntent)
                                }
                            }
                        } catch (e: Exception) {
                            // Failures while forwarding are only logged, and this branch never
                            // shows a toast.
                            WelderexLogApi.exception(getLogTag(), e)
                        }
                        null
                    }
                    else -> null
                }
                // Both null and empty text skip the toast.
                if (!toastMessage.isNullOrEmpty()) {
                    WelderexAppUiApi.showToast(toastMessage)
                }
                // The activity finishes after any handled response type, including types not
                // listed above.
                finish()
            }
        }
    }

    /**
     * Sends the bare WeChat event broadcast, with no extras, to this app's own package.
     */
    private fun sendWxEvent() {
        // This is used for denial, cancel and a failed token exchange. It differs from the success
        // broadcast only in lacking the wx_login_event extra.
        val wxEventIntent = Intent(AppBaseConstant.getWxEventReceiver())
        wxEventIntent.setPackage(AppBaseApplication.getInstance().packageName)
        AppBaseApplication.getInstance().sendBroadcast(wxEventIntent)
    }

    /*********************************************************************
     * 基类实现接口
     ***********************************************************************/

    override fun initData3() {

    }

    override fun getLayoutId(): Int {
        // On devices where isSupportPad is true, orientation follows the sensor.
        WelderexAppEnvApi.let { if (it.isSupportPad()) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR }
        return R.layout.activity_empty_content
    }

    override fun initViews() {
        try {
            // The activity finishes when wxApi is null or handleIntent returns false; otherwise it
            // stays open until onResp finishes it. If handleIntent throws, the exception is only
            // logged and the activity is not finished here.
            if (!(wxApi?.handleIntent(intent, this@WXEntryActivity) ?: false)) {
                finish()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

}
