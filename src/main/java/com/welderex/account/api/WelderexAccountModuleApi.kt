/*
 * Provides static entry points for the account module: setup, opening sign-in, checking the
 * session with the server, signing out, and masking user names for display.
 * initWelderexAccountModule runs only after protocol consent. It stores its flags in shared
 * preferences, then starts the one-key setup and the server-config worker.
 * openWelderexAccountModule reads stored prefs to pick the Aliyun one-key path or
 * signInWithWelderex2, and is throttled to one call per 500 ms. checkAccountStatus renews auth on
 * a worker thread, then on the UI thread may quit the account and show a relogin dialog that
 * reopens the module.
 */
package com.welderex.account.api

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import com.welderex.account.R
import com.welderex.account.repo.system.AccountValidateApi
import com.welderex.account.repo.system.OtherAccountApi
import com.welderex.account.repo.worker.AppAccountServerConfigWorker
import com.welderex.account.ui.WelderexSetPasswordActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.extension.lastThrottleTime
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.JvmStatic

class WelderexAccountModuleApi {
    companion object {

        // 日志
        private val TAG by lazy { "WelderexAccountModuleApi" }

        /**
         * Java callers can call this as a static method. It delegates with no title, default user
         * id or next-step intent, and with isPasserby false.
         */
        @JvmStatic
        fun openWelderexAccountModule(context: Activity) {
            openWelderexAccountModule(context, null, null, null)
        }

        /**
         * Returns without any request when activity is null or no user is logged in.
         */
        fun checkAccountStatus(activity: Activity?) {
            if (activity == null) {
                WelderexLogApi.eLog("checkAccountStatus() failed: context is null")
                return
            } else {
                WelderexLogApi.nLog("checkAccountStatus() activity=${activity.javaClass.simpleName}")
            }

            if (!WelderexAppAccountApi.isLogin()) {
                return
            }

            // renew() returns its bean synchronously, so it runs through executeTask. The result
            // is handled on the activity's UI thread, where the dialogs can be shown.
            WelderexAppThreadApi.executeTask {

                val responseAuthBean = WelderexAppRequestApi.renew()

                activity.runOnUiThread {

                    // States 2 and 3 fall back to the auth-expired text and state 4 to the
                    // offsite-login text; a non-empty server msg overrides either. The dialog's
                    // button reopens the module and then dismisses.
                    when (responseAuthBean.state) {
                        2 -> {
                            // 认证已过期，需要退出重新登录
                            val info =
                                if (!responseAuthBean.msg.isNullOrEmpty()) responseAuthBean.msg!!
                                else AppBaseApplication.instance.getString(R.string.account_relogin_by_auth_expired)
                            // The account is cleared before the dialog appears, so it stays signed
                            // out even if the user never taps the button.
                            WelderexAppAccountApi.quitCurrentAccount()
                            val title = activity.getString(R.string.title_relogin)
                            WelderexAppUiApi.showNativeCommonDialog(activity, null, info, title, { dialog, _ ->
                                openWelderexAccountModule(activity, null, null, null)
                                dialog?.dismiss()
                            })
                        }

                        3 -> {
                            val info =
                                if (!responseAuthBean.msg.isNullOrEmpty()) responseAuthBean.msg!!
                                else AppBaseApplication.instance.getString(R.string.account_relogin_by_auth_expired)
                            WelderexAppAccountApi.quitCurrentAccount()
                            val title = activity.getString(R.string.title_relogin)
                            WelderexAppUiApi.showNativeCommonDialog(activity, null, info, title, { dialog, _ ->
                                openWelderexAccountModule(activity, null, null, null)
                                dialog?.dismiss()
                            })
                        }

                        4 -> {
                            val info =
                                if (!responseAuthBean.msg.isNullOrEmpty()) responseAuthBean.msg!!
                                else AppBaseApplication.instance.getString(R.string.account_relogin_by_offsite_login)
                            WelderexAppAccountApi.quitCurrentAccount()
                            val title = activity.getString(R.string.title_relogin)
                            WelderexAppUiApi.showNativeCommonDialog(activity, null, info, title, { dialog, _ ->
                                openWelderexAccountModule(activity, null, null, null)
                                dialog?.dismiss()
                            })
                        }

                        // State 1 leaves the session and UI untouched.
                        1 -> {
                            // 正常情况
                        }

                        else -> {
                            val info = responseAuthBean.msg
                            // Zero, negative, or message-less states are only logged. A positive
                            // unknown state with a message, such as state 5 with msg "x", quits
                            // and shows "x" as the dialog text.
                            if (responseAuthBean.state <= 0 || info.isNullOrEmpty()) {
                                WelderexLogApi.eLog("checkAccountStatus() state exception=${responseAuthBean.state}")
                            } else {
                                WelderexAppAccountApi.quitCurrentAccount()
                                val title = activity.getString(R.string.title_relogin)
                                WelderexAppUiApi.showNativeCommonDialog(activity, null, responseAuthBean.msg!!, title, { dialog, _ ->
                                    openWelderexAccountModule(activity, null, null, null)
                                    dialog?.dismiss()
                                })
                            }
                        }
                    }
                }
            }
        }

        /**
         * Calls are gated on the shared lastThrottleTime. If it is 1000, a call at 1400 is dropped
         * and one at 1500 goes through. The time is stored only after a call gets through, so
         * dropped calls do not extend the window.
         */
        fun openWelderexAccountModule(
            context: Activity?,
            pageTitle: String?,
            defaultUserId: String?,
            nextStepIntent: Intent?,
            isPasserby: Boolean = false
        ) {
            val currentMillis = System.currentTimeMillis()
            if (currentMillis < lastThrottleTime + 500) {
                WelderexLogApi.dLog("throttle() too frequent!")
                return
            }
            // Set before either sign-in path starts, on every call that passes the throttle.
            OtherAccountApi.pendingFlag = isPasserby
            // 上次登录方式
            val accelerateLoginPagePref by AppSharedPreferenceApi("0018", false)
            val lastLoginTypePref by AppSharedPreferenceApi("0019", 2)
            val shanyanAuthDeadLinePref by AppSharedPreferenceApi("0017", 0L)
            WelderexLogApi.nLog("openWelderexAccountModule " +
                    "lastLoginType=${lastLoginTypePref} " +
                    "shanYanPreIntStatus=${accelerateLoginPagePref} " +
                    "shanyanAuthDeadLine=${shanyanAuthDeadLinePref}")

            // The Aliyun one-key path needs the pref set, OtherAccountApi.debug true, and the
            // stored deadline, in seconds, later than server time divided by 1000 from
            // milliseconds. A deadline of 1700000100 against servertime 1700000000000 takes this
            // path; anything else falls back to signInWithWelderex2.
            if (accelerateLoginPagePref && OtherAccountApi.debug && (shanyanAuthDeadLinePref > WelderexAppEnvApi.servertime / 1000)) {
                // The in-progress flag is set only on the Aliyun path, just before that sign-in
                // starts.
                OtherAccountApi.loginInProgress = true
                OtherAccountApi.signInWithAliyun(context, pageTitle, defaultUserId, nextStepIntent, false)
            } else {
                OtherAccountApi.signInWithWelderex2(context, pageTitle, defaultUserId, nextStepIntent  , null, null)
            }
            lastThrottleTime = currentMillis
            WelderexLogApi.uLog("openWelderexAccountModule() failed too frequent!")
        }

        /**
         * Returns without saving anything until the user has agreed to the protocol.
         */
        fun initWelderexAccountModule(
            isSupportOtherLogin: Boolean,
            isSupportAccountLogin: Boolean,
            isPrimaryEducation: Boolean,
            iconId: Int,
            accountModuleThemeColor: String? = null,
            isSupportAutoGetExperiencePeriod: Boolean = false
        ) {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                WelderexLogApi.wLog("$TAG->initWelderexAccountModule() failed with not agree welderex protocol")
                return
            }
            val startTime = System.currentTimeMillis()
            WelderexLogApi.nLog("initWelderexAccountModule() isSupportAccountLogin=$isSupportAccountLogin")
            // 保存配置
            val contentValues = ContentValues()
            contentValues.put("0020", isSupportAccountLogin)
            // Educational devices always store false under 0023, whatever isSupportOtherLogin
            // says.
            if (WelderexAppEnvApi.isEducationalDevices()) {
                contentValues.put("0023", false)
            } else {
                contentValues.put("0023", isSupportOtherLogin)
            }
            contentValues.put("0026", isPrimaryEducation)
            contentValues.put("0024", iconId)
            contentValues.put("00593", isSupportAutoGetExperiencePeriod)
            // The theme colour is written only when non-empty, so a null or empty argument leaves
            // any earlier stored value in place.
            if (!accountModuleThemeColor.isNullOrEmpty()) {
                contentValues.put("0058", accountModuleThemeColor)
            }
            // All flags are saved in one call before the one-key setup and the config worker are
            // started.
            AppSharedPreferenceApi.saveContentValues(contentValues)

            OtherAccountApi.initAliyunOneKeyLogin()

            WelderexAppThreadApi.executeUniqueTask(AppAccountServerConfigWorker::class.java)

            // The bracketed number is the elapsed time in milliseconds since startTime.
            WelderexLogApi.nLog("[MT] initWelderexAccountModule(${System.currentTimeMillis() - startTime}) isSupportOtherLogin=$isSupportOtherLogin isSupportAccountLogin=$isSupportAccountLogin")
        }

        /**
         * Returns with only an error log when context is null.
         */
        fun loginOutWelderexAccount(context: Activity?, isFinish: Boolean = true) {
            if (context == null) {
                WelderexLogApi.eLog("loginOutWelderexAccount failed: context is null")
                return
            }

            val loginUserInfo = WelderexAppAccountApi.loginUserInfo

            val hasPwd = loginUserInfo?.haspwd
            // A haspwd starting with "0" opens the set-password screen, not forced and flagged for
            // exit. A null user, null haspwd or any other value goes to the confirm dialog.
            if (hasPwd != null && hasPwd.startsWith("0")) {
                val intent = Intent(context, WelderexSetPasswordActivity::class.java)
                intent.putExtra("extra_force_setting", false)
                intent.putExtra("extra_exit_account", true)
                context.startActivity(intent)
            } else {
                showLoginOutConfirmDialog(context, isFinish)
            }
        }

        /**
         * Only the confirm button has an action. It dismisses, shows a loading dialog, then quits
         * and calls auth() on a worker thread before returning to the UI thread.
         */
        fun showLoginOutConfirmDialog(activity: Activity?, isFinish: Boolean = true) {
            if (activity == null) {
                WelderexLogApi.eLog("showLoginOutConfirmDialog failed: context is null")
                return
            }

            val title = activity.getString(R.string.login_out_account)
            val msg = activity.getString(R.string.login_out_account_tip)
            val confirm = activity.getString(R.string.title_confirm)
            val cancel = activity.getString(R.string.title_cancel)

            WelderexAppUiApi.showNativeCommonDialog(activity, title, msg, confirm,
                { dialog, _ ->
                    dialog?.dismiss()
                    val progress = WelderexAppUiApi.showLoadingDialog(activity, R.string.loading, true)
                    WelderexAppThreadApi.executeTask {
                        WelderexAppAccountApi.quitCurrentAccount()
                        // Runs after quitCurrentAccount on the same worker thread, so it follows
                        // the sign-out.
                        WelderexAppRequestApi.auth()
                        // The progress dialog is dismissed and the toast shown on the UI thread.
                        // The activity is finished only when isFinish is true.
                        activity.runOnUiThread {
                            progress?.dismiss()
                            WelderexAppUiApi.showToast(R.string.account_exit_success)
                            if (isFinish) {
                                activity.finish()
                            }
                        }
                    }
                },
                cancel)
        }

        /**
         * Null or empty input is returned as is, and so is anything that is neither all digits nor
         * a valid email.
         */
        fun userShowName(username: String?): String? {
            if (username.isNullOrEmpty()) {
                return username
            }

            if (AccountValidateApi.isDigits(username)) {
                // Keeps the first 3 and the characters from index 7 on. "13812345678" gives
                // "138****5678", and "12345" gives "123****" because both cut points clamp to the
                // length.
                return username.substring(0, minOf(3, username.length)) + "****" + username.substring(minOf(7, username.length), username.length)
            }

            if (AccountValidateApi.isValidEmail(username)) {
                if (username.length >= 8) {
                    return username.substring(0, 3) + "****" + username.substring(username.length - 3, username.length)
                } else {
                    return username.substring(0, username.indexOf("@")) + "****" + username.substring(username.indexOf("@"), username.length)
                }
            }

            return username
        }
    }
}
