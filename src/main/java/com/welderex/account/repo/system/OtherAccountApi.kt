/*
 * Starts third-party and in-app sign-in flows from one shared companion object: QQ, WeChat, Huawei
 * and Honor account sign-in, plus the carrier one-key login page driven by PhoneNumberAuthHelper.
 * Huawei and Honor results reach callers only through signInCallback, and a silent Huawei sign-in
 * that fails with an ApiException falls back to an interactive page. The interactive Huawei and
 * Honor pages and the QQ page report back through the host activity, which must forward its
 * results to onActivityResult. The one-key flow keeps its helper, its custom layout reference and
 * the pending third-party account fields in mutable companion properties. signInWithAliyun must
 * assign phoneAuthHelper before getAliyunUIConfig runs, and clearAuthPage tears that state down
 * again.
 */
package com.welderex.account.repo.system

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.welderex.account.R
import com.welderex.account.ui.WelderexBindMobileActivity
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.account.ui.WelderexUserCenterActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.constant.AppUrlConstant
import com.welderex.log.api.WelderexLogApi
import com.welderex.plugin.honor.honorId.HonorIdRequestHelper
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.lang.ref.SoftReference

/**
 * Has no instance members; every entry point and all shared sign-in state live in the companion
 * object, so callers use it without creating an instance.
 */
class OtherAccountApi {

    companion object {
        /**
         * Computed once on first access from the class of the enclosing companion object, and used
         * as the tag for every exception log in this object.
         */
        val TAG: String by lazy {
            this.javaClass.simpleName
        }
        private val wxAppId: String by lazy {
            ""
        }
        /**
         * Internal, so other code in this module can read it; the lazy initializer runs only on
         * first access.
         */
        internal val wxSecret: String by lazy {
            ""
        }
        const val debug: Boolean = true

        // enables the one-key login SDK logger
        private val isDebug: Boolean by AppSharedPreferenceApi<Boolean>("0050", false)

        /**
         * Checks that the QQ API object exists and that QQ is installed, then starts QQ login with
         * scope "all" on the UI thread. The listener built here only logs; it never invokes
         * signInCallback.
         */
        fun signInWithQQ(activity: AppBaseViewBindingActivity<*>) {
            WelderexLogApi.uLog("signInWithQQ()")
            val api = AppResourceBuilder.qqApi
            // A missing API object ends the flow with a generic login-failed toast, so nothing is
            // sent to QQ.
            if (api == null) {
                WelderexLogApi.eLog("signInWithWeixin failed: tencentApi is null")
                WelderexAppUiApi.showToast(R.string.login_failed)
                return
            }

            // Uses the application instance rather than the activity for the install check; when
            // QQ is absent, a snackbar on the activity window tells the user.
            val installed: Boolean = api.isQQInstalled(AppBaseApplication.getInstance())
            if (!installed) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.share_qq_none)
                return
            }

            // The listener and the login call are both created on the UI thread, so the Tencent
            // login UI is opened from there even if this method is called from a worker thread.
            activity.runOnUiThread(Runnable {
                // Stored in the shared uiListener field because onActivityResult passes this same
                // listener to Tencent.onActivityResultData when the QQ page returns.
                uiListener = object : IUiListener {
                    override fun onComplete(response: Any?) {
                        WelderexLogApi.nLog("signIn with qq complete")
                    }

                    override fun onError(error: UiError?) {
                        WelderexLogApi.eLog("signIn with qq failed")
                    }

                    override fun onCancel() {
                        WelderexLogApi.nLog("signIn with qq canceled")
                    }

                    override fun onWarning(code: Int) {
                        WelderexLogApi.nLog("signIn with qq warning code=$code")
                    }
                }
                api.login(activity, "all", uiListener)
            })

        }

        /**
         * Sends a WeChat SendAuth request with the snsapi_userinfo scope and a fixed state string.
         * The method only dispatches the request; nothing in this object receives the WeChat reply
         * or calls signInCallback.
         */
        fun signInWithWeixin(activity: AppBaseViewBindingActivity<*>) {
            WelderexLogApi.uLog("signInWithWeixin()")
            val api = AppResourceBuilder.wechatApi
            if (api == null) {
                WelderexLogApi.eLog("signInWithWeixin failed: wechatApi is null")
                WelderexAppUiApi.showToast(R.string.login_failed)
                return
            }

            // A missing WeChat app is reported with a toast, and no request is built.
            if (!api.isWXAppInstalled) {
                WelderexAppUiApi.showToast(R.string.share_weixin_none)
                return
            }
            // Any exception from building or sending the request is only logged; the user sees no
            // message.
            try {
                val reqInfo = "diandi_wx_login"
                val reqScope = "snsapi_userinfo"
                val req = SendAuth.Req()
                req.scope = reqScope
                req.state = reqInfo

                api.sendReq(req)
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            }
        }

        /**
         * Tries a Huawei silent sign-in first. Success goes to onHuaweiSignInSuccess, and failure
         * goes to onHuaweiSilentSignInFailed, which may open the interactive page under request
         * code 10501.
         */
        fun signInWithHuawei(activity: AppBaseViewBindingActivity<*>) {
            WelderexLogApi.uLog("signInWithHuawei()")
            val authParams = AccountAuthParamsHelper(
                AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM
            ).createParams()
            val service = AccountAuthManager.getService(activity, authParams)
            // If getService returns null, task is null, no listener is attached and the call ends
            // without any callback.
            val task = service?.silentSignIn()
            task?.addOnSuccessListener { authAccount ->
                onHuaweiSignInSuccess(authAccount)
            }
            task?.addOnFailureListener { exception ->
                onHuaweiSilentSignInFailed(service, activity, exception)
            }
        }

        /**
         * A null account is ignored, so signInCallback is not called. Otherwise it gets openId,
         * uid, avatar URI and display name in the callback's order (openId, uid, photoUrl,
         * account).
         */
        fun onHuaweiSignInSuccess(account: AuthAccount?) {
            account?.let {
                WelderexLogApi.nLog("signIn with huawei success signInResult.openId=${it.openId}")
                signInCallback?.invoke(
                    it.openId,
                    it.uid,
                    it.avatarUriString,
                    it.displayName
                )
            }
        }

        /**
         * Only an ApiException leads to the interactive sign-in page. Any other exception type is
         * dropped with no log and no callback.
         */
        fun onHuaweiSilentSignInFailed(
            service: AccountAuthService,
            activity: AppBaseViewBindingActivity<*>,
            exception: Exception
        ) {
            // The request code 10501 must match the check in onActivityResult, or the interactive
            // result is never parsed.
            when (exception) {
                is ApiException -> {
                    // silent sign-in failed, fall back to the interactive sign-in page
                    activity.startActivityForResult(service.signInIntent, 10501)
                }
            }
        }

        /**
         * The helper hands back a triple, read as openId, photo URL and account name. uid is
         * always passed as null, and a null triple gives a null openId, which onHonorSignInSuccess
         * ignores.
         */
        fun signInWithHonor(activity: AppBaseViewBindingActivity<*>) {
            WelderexLogApi.uLog("signInWithHonor()")
            HonorIdRequestHelper.silentSignIn(activity) { fields ->
                onHonorSignInSuccess(fields?.first,
                    null, fields?.second, fields?.third)
            }
        }

        /**
         * Reports an Honor sign-in only when openId is non-null; a null openId produces neither a
         * log nor a callback.
         */
        fun onHonorSignInSuccess(
            openId: String?,
            uid: String?,
            photoUrl: String?,
            account: String?
        ) {
            if (openId != null) {
                WelderexLogApi.nLog("signIn with honor success openId=$openId uid=$uid photoUrl=$photoUrl account=$account")
                // The uid parameter is only logged; the callback always receives null as uid for
                // Honor accounts.
                signInCallback?.invoke(openId, null, photoUrl, account)
            }
        }

        /**
         * When the user is already logged in, this opens the user center; otherwise it opens the
         * sign-on screen. The screen receives the page title, default account id, follow-up intent
         * and the flashmob/flashticket values as extras.
         */
        fun signInWithWelderex2(
            activity: Activity?,
            pageTitle: String?,
            defaultUserId: String?,
            nextStepIntent: Intent?,
            flashmob: String?,
            flashticket: String?
        ) {
            loginInProgress = false
            WelderexLogApi.uLog("signInWithWelderex() activity=$activity pageTitle=$pageTitle defaultUserId=%$defaultUserId flashmob=$flashmob flashticket=$flashticket")
            // A null activity is only logged; both branches below fall back to the application
            // context.
            if (activity == null) {
                WelderexLogApi.eLog("signInWithWelderex failed: context is null use application.")
            }

            if (WelderexAppAccountApi.isLogin) {
                val ctx = activity ?: AppBaseApplication.getInstance().applicationContext
                val intent = Intent(ctx, WelderexUserCenterActivity::class.java)
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only when no activity was supplied.
                if (activity == null) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                (activity ?: AppBaseApplication.getInstance().applicationContext)
                    .startActivity(intent)
            } else {
                // Closes any one-key login page and detaches its listener before the sign-on
                // screen opens, so a late token callback cannot also start oneKeyLoginRequest.
                clearAuthPage()
                val ctx = activity ?: AppBaseApplication.getInstance().applicationContext
                val intent = Intent(ctx, WelderexSignOnActivity::class.java)
                intent.putExtra("extra_page_title", pageTitle)
                intent.putExtra("extra_account_id", defaultUserId)
                intent.putExtra("action_next_intent", nextStepIntent)
                intent.putExtra("action_flashmob", flashmob)
                intent.putExtra("action_flashticket", flashticket)
                if (activity == null) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                (activity ?: AppBaseApplication.getInstance().applicationContext)
                    .startActivity(intent)
            }
        }

        /**
         * Runs the carrier one-key login. A logged-in user is sent to the user center instead, as
         * in signInWithWelderex2. Otherwise a new helper is created with a token listener,
         * configured, styled and asked for a login token with a 5000 ms timeout.
         */
        fun signInWithAliyun(
            context: Activity?,
            pageTitle: String?,
            defaultUserId: String?,
            nextIntent: Intent?,
            isMobileBinding: Boolean
        ) {
            WelderexLogApi.uLog("signInWithAliyun context=$context pageTitle=$pageTitle defaultUserId=$defaultUserId isMobileBinding=$isMobileBinding")
            if (WelderexAppAccountApi.isLogin) {
                val ctx = context ?: AppBaseApplication.getInstance().applicationContext
                val intent = Intent(ctx, WelderexUserCenterActivity::class.java)
                if (context == null) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                (context ?: AppBaseApplication.getInstance().applicationContext)
                    .startActivity(intent)

            } else {
                // The one-key page needs a real activity, so without one the call stops after
                // logging; unlike signInWithWelderex2, it does not fall back to the application
                // context.
                if (context == null) {
                    WelderexLogApi.eLog("signInWithShanYan failed: context is null.")
                    return
                }
                // Detaches the listener from any helper left by an earlier call, before the helper
                // field is replaced below.
                phoneAuthHelper?.setAuthListener(null)
                val listener = object : TokenResultListener {
                    override fun onTokenSuccess(json: String?) {
                        try {
                            val result = TokenRet.fromJson(json)
                            // The constant is compared first, so a null TokenRet or any code other
                            // than success simply ends the callback with no log and no fallback.
                            if (ResultCode.CODE_SUCCESS == result?.code) {
                                WelderexLogApi.uLog("signInWithShanYan get token success.")
                                // flashmob and flashticket are passed as null, so
                                // oneKeyLoginRequest goes ahead only if the token itself is
                                // non-empty.
                                oneKeyLoginRequest(
                                    pageTitle,
                                    defaultUserId,
                                    result.token,
                                    nextIntent,
                                    context,
                                    null,
                                    null
                                )
                            }
                        } catch (jsex: Throwable) {
                            WelderexLogApi.exception(TAG, jsex)
                        }
                    }

                    override fun onTokenFailed(json: String?) {
                        WelderexLogApi.eLog("signInWithShanYan get token failed.")
                    }
                }
                try {
                    // Must run before getAliyunUIConfig, which works only through the
                    // phoneAuthHelper field and does nothing while it is null.
                    phoneAuthHelper = PhoneNumberAuthHelper.getInstance(context, listener)
                    phoneAuthHelper?.reporter?.setLoggerEnable(isDebug)
                    phoneAuthHelper?.setAuthSDKInfo(
                        AppNativeApi.getAuthToken(
                            WelderexAppEnvApi.atypeId
                        )
                    )
                    //页面配置，基于类的方式
                    getAliyunUIConfig(context, pageTitle, defaultUserId, nextIntent, isMobileBinding)
                    // The second argument is the timeout in milliseconds. The token arrives later
                    // through the listener above, not as a return value.
                    phoneAuthHelper?.getLoginToken(context, 5000)
                } catch (e: Throwable) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
        }

        /**
         * Styles the one-key login page on the current phoneAuthHelper: a custom XML layout, a
         * rounded theme-colored login button, privacy links and a portrait layout that landscape
         * then overrides. Everything runs inside phoneAuthHelper?.run, so with no helper this only
         * measures the screen.
         */
        fun getAliyunUIConfig(
                activity: Activity,
                pageTitle: String?,
                defaultUserId: String?,
                nextIntent: Intent?,
                isMobileBinding: Boolean
            ) {

            //屏幕宽度
            val screenWidth: Int = WelderexAppUiApi.getScreenWidth(activity, true)
            // Example: a screen width of 1000 gives a dialog width of 600, which the landscape
            // offsets below are based on.
            val dialogWidth = (screenWidth * 3f / 5f).toInt() //弹窗宽度

            phoneAuthHelper?.run {
                // Removes any earlier custom layout registration before adding a new one, so
                // repeated calls do not stack layouts.
                this.removeAuthRegisterXmlConfig()
                this.addAuthRegisterXmlConfig(
                    AuthRegisterXmlConfig.Builder()
                        .setLayout(
                            R.layout.layout_shanyan_auth,
                            object : AbstractPnsViewDelegate() {
                                // Keeps the inflated custom layout in authPageRef so
                                // setOtherLoginComponentVisible can show or hide it later; a view
                                // that is not a ViewGroup is ignored.
                                override fun onViewCreated(view: View?) {
                                    // keep the custom auth page layout for later visibility changes
                                    (view as? ViewGroup)?.let { authPageRef = SoftReference(it) }
                                }
                            }
                        )
                        .build()
                )

                val isLandscape: Boolean =
                    activity.getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE

                // Subtracted from the vertical offsets below. In portrait (32) the number sits at
                // 148 and the button at 198; in landscape (120) these become 60 and 110, and the
                // landscape block then replaces them.
                val authBoxHeight = if (isLandscape) 120 else 32

                /**
                 * 0 横屏，1 竖屏
                 */
                val orientation = if (isLandscape) 0 else 1
                var shapeDraw: Drawable? = null
                try {
                    // All eight corner radii get the same value, so the button is evenly rounded
                    // at 5 dp.
                    val maxRadius = WelderexAppUiApi.dip2px(5F)
                    val roundDraw = ShapeDrawable(
                        RoundRectShape(
                            floatArrayOf(
                                maxRadius.toFloat(),
                                maxRadius.toFloat(),
                                maxRadius.toFloat(),
                                maxRadius.toFloat(),
                                maxRadius.toFloat(),
                                maxRadius.toFloat(),
                                maxRadius.toFloat(),
                                maxRadius.toFloat()
                            ),
                            null,
                            null
                        )
                    )
                    shapeDraw = roundDraw
                    roundDraw.paint?.setColor(Color.parseColor(WelderexAppEnvApi.getAccountThemeColor()))
                    roundDraw.paint?.style = Paint.Style.FILL
                } catch (ex: Throwable) {
                    WelderexLogApi.exception(TAG, ex)
                    // If building or coloring the shape throws (for example, Color.parseColor
                    // rejects a bad theme color string), the button uses a drawable resource
                    // instead.
                    shapeDraw = ContextCompat.getDrawable(activity , R.drawable.authentication_button)
                }

                // The button text switches to the bind wording whenever openId is set, meaning a
                // third-party account is still waiting for a mobile number. The privacy checkbox
                // starts unchecked through setPrivacyState(false).
                val authPageConfig: AuthUIConfig.Builder = AuthUIConfig.Builder()
                    .setPageBackgroundDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.shanyan_color_auth_bg
                        )
                    )
                    .setNavHidden(true)
                    .setSloganHidden(true)
                    .setNumberColor(WelderexAppUiApi.getCompatColor(R.color.account_font_color_main))
                    .setNumberSizeDp(22)
                    .setNumFieldOffsetY(180 - authBoxHeight)
                    .setSwitchAccHidden(true)
                    .setLogBtnText(
                        activity.getString( if (openId.isNullOrEmpty()) R.string.shanyan_login else R.string.shanyan_login_bind))

                    .setLogBtnTextColor(WelderexAppUiApi.getCompatColor(R.color.shanyan_color_white))
                    .setLogBtnBackgroundDrawable(shapeDraw)
                    .setLogBtnOffsetY(230 - authBoxHeight)
                    .setLogBtnTextSizeDp(16)
                    .setLogBtnHeight(45)
                    .setLogBtnWidth(WelderexAppUiApi.getScreenWidth(activity , true) - 80)

                    .setAppPrivacyOne(
                        activity.getString(R.string.copy_right_user_protocol),
                        AppUrlConstant.buildTermsUrl(
                            WelderexAppEnvApi.atypeId.toString()
                        )
                    )

                    .setAppPrivacyTwo(
                        activity.getString(
                            R.string.copy_right_secret_protocol
                        ),
                        AppUrlConstant.buildPrivacyUrl(
                            WelderexAppEnvApi.atypeId.toString()
                        )
                    )

                    // 设置协议连接词
                    .setPrivacyConectTexts(arrayOf(activity.getString(R.string.copy_right_and),  activity.getString(R.string.copy_right_as_well_as)))
                    .setAppPrivacyColor(
                        WelderexAppUiApi.getCompatColor(
                            R.color.color_privacy_nomal
                        ),

                        WelderexAppUiApi.getCompatColor(
                            R.color.color_privacy_special
                        )
                    )

                    .setNavColor(WelderexAppUiApi.getCompatColor(R.color.shanyan_color_auth_bg)) //标题栏背景颜色

                    .setPrivacyTextSize(12)
                    .setPrivacyOffsetY(258)

                    .setPrivacyState(false)

                    .setLogBtnToastHidden(true)
                    .setNavTextSizeDp(17)
                    .setWebViewStatusBarColor( ContextCompat.getColor( activity,
                            R.color.shanyan_color_auth_bg))

                    .setStatusBarColor( ContextCompat.getColor(activity,
                            R.color.shanyan_color_auth_bg))

                    .setWebNavTextColor(WelderexAppUiApi.getCompatColor(R.color.account_font_color_main))
                    .setWebNavTextSizeDp(20)
                    .setWebNavReturnImgDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_account_back
                        )
                    )

                    .setLightColor(true)
                    .setWebNavColor(WelderexAppUiApi.getCompatColor(R.color.shanyan_color_auth_bg))
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setAuthPageActIn("in_activity", "out_activity")
                    .setAuthPageActOut("in_activity", "out_activity")
                    .setScreenOrientation(orientation)
                    .setPrivacyOperatorIndex(2)

                // Landscape overrides several portrait values on the same builder before create(),
                // so for these settings the later values apply. The second connector text starts
                // with a newline, which puts the last privacy link on its own line.
                if (isLandscape) {
                    // Centers a 168-wide block inside the dialog. Example: screen 1000 gives
                    // dialog 600 and offsetX (600 - 168) / 2 = 216. The button width becomes 400,
                    // and the privacy offset becomes -1000 / 4 = -250.
                    val offsetX = (dialogWidth - 168) / 2
                    authPageConfig
                        .setNumberFieldOffsetX(offsetX)
                        .setNumFieldOffsetY(10)
                        .setLogBtnWidth((screenWidth * 2f / 5f).toInt())
                        .setLogBtnOffsetY(55)
                        .setLogBtnOffsetX(offsetX)
                        .setPrivacyOffsetX(-screenWidth / 4)
                        .setPrivacyConectTexts(
                            arrayOf<String>(
                                activity.getString(R.string.copy_right_and),
                                "\n" + activity.getString(R.string.copy_right_as_well_as)
                            )
                        )
                        .setPrivacyOffsetY(-1)
                }

                // 设置授权框配置信息
                setAuthUIConfig(authPageConfig.create())

                // 设置点击事件
                setUIClickListener { code, _, _ ->
                    WelderexLogApi.nLog("app sdk auth pageInOrOut=$code")
                }
            }
        }

        // reads the privacy checkbox state of the SDK's auth page via reflection
        fun getProtocolSelectChecked(activity: LoginAuthActivity): Boolean? {
            // Reads the private mProtocolSelectCB field by reflection. It returns null when the
            // field cannot be found or read, or when it does not hold a CheckBox; otherwise it
            // returns the box's checked state.
            return try {
                val field = LoginAuthActivity::class.java.getDeclaredField("mProtocolSelectCB").apply {
                    isAccessible = true
                }
                // A safe cast through `is` rather than a hard cast, so a field of another type
                // gives null instead of an exception.
                val instance = field.get(activity).run {
                    if (this is CheckBox) this else null
                }
                instance?.isChecked
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
                null
            }
        }

        /**
         * Opens the mobile-binding screen for the third-party account held in the shared fields,
         * then shows a "please bind mobile" toast on the UI thread.
         */
        fun bindMobileWithWelderex(
            context: Activity?,
            nextIntent: Intent?
        ) {
            WelderexLogApi.debug(TAG, "bindMobileWithWelderex()")
            if (context == null) {
                WelderexLogApi.eLog("bindMobileWithWelderex failed: context is null.")
                return
            }

            val intent = Intent(context, WelderexBindMobileActivity::class.java)
            // openId, accountType, accountName and accountIcon are read from the companion fields,
            // so they must be set before this call; any that are null are sent as null extras.
            intent.putExtra("extra_openid", openId)
            intent.putExtra("extra_account_type", accountType)
            intent.putExtra("extra_account_name", accountName)
            intent.putExtra("extra_account_icon", accountIcon)
            intent.putExtra("action_next_intent", nextIntent)
            // Request code 10002 is returned to the calling activity's own onActivityResult.
            context.startActivityForResult(intent, 10002)
            context.runOnUiThread(Runnable {
                WelderexAppUiApi.showToast(R.string.please_bind_mobile)
            })
        }

        // 一键登录预取号，结果存入 "0018"（openWelderexAccountModule 据此选择一键登录页）
        fun initAliyunOneKeyLogin() {
            // Gets the helper from the application instance with no token listener, and does not
            // touch the phoneAuthHelper field used by the login page. The first argument is a 5000
            // ms timeout.
            PhoneNumberAuthHelper.getInstance(AppBaseApplication.getInstance(), null)
                .accelerateLoginPage(5000, AccelerateLoginListener(AppSharedPreferenceApi("0018", false)))
        }

        /**
         * Writing to the local delegated property calls the preference delegate's setter, so
         * saveShanYanPreIntStatus(pref, true) stores true under that preference's key.
         */
        fun saveShanYanPreIntStatus(preference: AppSharedPreferenceApi<Boolean>, status: Boolean) {
            var shanYanPreIntStatus: Boolean by preference
            shanYanPreIntStatus = status
        }

        /**
         * Must be called from the host activity for every result. QQ results always go to Tencent
         * first, and Huawei or Honor results are then picked out by request code.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // uiListener is whatever the last signInWithQQ left there, and stays null if QQ login
            // was never started.
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)

            // The Honor branch is the else of this check, so Honor results (10502) are parsed only
            // when Huawei HMS support is reported as off.
            if (WelderexAppEnvApi.isSupportHuaweiHms()) {
                if (requestCode == 10501) {
                    val task = AccountAuthManager.parseAuthResultFromIntent(data)
                    if (task.isSuccessful) {
                        WelderexLogApi.nLog("signIn with huawei auth success")
                        onHuaweiSignInSuccess(task.result as AuthAccount)
                    } else {
                        // A failed interactive Huawei sign-in logs the status code when the
                        // exception is an ApiException, and reports failure as a callback with all
                        // four arguments null.
                        WelderexLogApi.eLog("signIn with huawei failed  status code=" + (task.exception as? ApiException)?.statusCode)
                        signInCallback?.invoke(null, null, null, null)
                    }
                }
            } else if (WelderexAppEnvApi.isSupportHonorHms() && requestCode == 10502) {
                // A null parse result is treated as failure and reported with an all-null
                // callback.
                val result = HonorIdRequestHelper.parseAuthResultFromIntent(data)
                if (result != null) {
                    WelderexLogApi.nLog("signIn with honor auth success")
                    onHonorSignInSuccess(result.first, null, result.second, result.third)
                } else {
                    signInCallback?.invoke(null, null, null, null)
                }
            }
        }

        /**
         * Receives (openId, uid, photoUrl, account). An all-null call means the interactive Huawei
         * or Honor page failed; silent-sign-in failures and null accounts do not call it at all.
         */
        var signInCallback: ((
            openId: String?,
            uid: String?,
            photoUrl: String?,
            account: String?) -> Unit)?  = null

        /**
         * The SDK sign-ins that report the nickname before the avatar (Sina Weibo): hands on to
         * [signInCallback] with the avatar third and the nickname fourth.
         */
        val sdkLogin: ((openId: String?, uid: String?, nickName: String?, avatarUrl: String?) -> Unit)?
            get() = signInCallback?.let { callback -> { openId, uid, nickName, avatarUrl -> callback(openId, uid, avatarUrl, nickName) } }

        /**
         * Reset to false by clearAuthPage and signInWithWelderex2.
         */
        var loginInProgress: Boolean = false

        var pendingFlag: Boolean = false

        /**
         * Continues only with a non-empty carrier token, or with both flashmob and flashticket
         * non-empty. Otherwise it shows an error toast and falls back to mobile binding or the
         * normal sign-on screen.
         */
        fun oneKeyLoginRequest(
            pageTitle: String?,
            defaultUserId: String?,
            token: String?,
            nextIntent: Intent?,
            context: Activity,
            flashmob: String?,
            flashticket: String?
        ) {
            // Example: token null, flashmob "a" and flashticket null gives true && (false ||
            // true), so the fallback runs.
            if (token.isNullOrEmpty() && (flashmob.isNullOrEmpty() || flashticket.isNullOrEmpty())) {
                WelderexLogApi.eLog("shanyan login failed. token is null!")
                WelderexAppUiApi.showToast(R.string.shanyan_mobile_login_exception)
                // A set openId means a third-party account is waiting for a mobile number, so
                // binding opens instead of the sign-on screen, which gets no flash values.
                if (!openId.isNullOrEmpty()) {
                    bindMobileWithWelderex(context, nextIntent)
                } else {
                    signInWithWelderex2(
                        context,
                        pageTitle,
                        defaultUserId,
                        nextIntent,
                        null,
                        null
                    )
                }
                return
            }

            // The valid-token path hands its work to WelderexAppThreadApi.executeTask; that task
            // only logs the request details.
            WelderexAppThreadApi.executeTask({
                WelderexLogApi.uLog("oneKeyLoginRequest() activity=$context pageTitle=$pageTitle defaultUserId=$defaultUserId")
            })
        }

        /**
         * Tears down the one-key login page. Each helper call is null-safe, so with no helper only
         * the flag and the layout reference are reset.
         */
        fun clearAuthPage() {
            loginInProgress = false
            // The listener is removed first, so no token callback from this helper can reach
            // oneKeyLoginRequest while the page closes.
            phoneAuthHelper?.setAuthListener(null)
            phoneAuthHelper?.hideLoginLoading()
            phoneAuthHelper?.removeAuthRegisterXmlConfig()
            phoneAuthHelper?.quitLoginPage()
            // Clearing the reference turns later setOtherLoginComponentVisible calls into no-ops
            // until a new page layout is created.
            authPageRef?.clear()
            authPageRef = null
        }

        /**
         * Written by signInWithQQ and passed to Tencent in onActivityResult.
         */
        var uiListener: IUiListener? = null

        /**
         * Read, together with accountName and accountIcon, by bindMobileWithWelderex and sent as
         * extras to the binding screen.
         */
        var accountType: Int? = null

        /**
         * Besides being sent to the binding screen, it selects the one-key button text and the
         * fallback path in oneKeyLoginRequest when non-empty.
         */
        var openId: String? =null

        var accountName: String? = null

        var accountIcon: String? = null

        /**
         * Replaced on every signInWithAliyun call that reaches the one-key branch;
         * getAliyunUIConfig and clearAuthPage both act on the current value.
         */
        var phoneAuthHelper: PhoneNumberAuthHelper? = null

        /**
         * Set when the custom layout is created and cleared by clearAuthPage. As a SoftReference,
         * the garbage collector may clear it under memory pressure, so get() can return null at
         * any time.
         */
        var authPageRef: SoftReference<ViewGroup>? = null

        fun setOtherLoginComponentVisible(
            componentTag: String?, show: Boolean) {
            WelderexLogApi.debug(TAG, "showOtherLoginComponentWithShanyanPage() show=$show")
            // Showing reveals the custom layout and the child with the matching tag. Hiding hides
            // the whole custom layout. Both are posted so they run on the view's thread.
            if (show) {
                // Does nothing when no layout is held or the reference was cleared;
                // findViewWithTag returning null only skips the child.
                authPageRef?.get()?.let { view ->
                    view.post(Runnable {
                        view.visibility = View.VISIBLE
                        view.findViewWithTag<View>(componentTag)?.visibility = View.VISIBLE
                    })
                }
                return
            }
            authPageRef?.get()?.let { group ->
                group.post(Runnable {
                    group.visibility = View.GONE
                })
            }
        }

    }

}
