/*
 * Performs one-key login against the server and acts on the returned state. invoke blocks on
 * loginAndAuth. State 1 completes login: it saves and updates the user info, shows a toast, starts
 * nextStepIntent and clears the auth page. State 6 either falls back to another sign-in path,
 * re-issues oneKeyLoginRequest with the server's flashmob and flashticket, or asks the user
 * through a dialog. The companion fields accountType, openId, accountName and accountIcon from
 * OtherAccountApi are read throughout and reset after a successful binding. Toasts and the dialog
 * in the state 6 dialog branch and the failure branch are posted with runOnUiThread.
 */
package com.welderex.account.repo.system

import android.app.Activity
import android.content.Intent
import com.welderex.account.R
import com.welderex.account.repo.network.api.AccountRequestApi.Companion.loginAndAuth
import com.welderex.account.repo.network.api.AccountRequestApi.Companion.updateLoginUserInfo
import com.welderex.account.repo.network.api.AccountRequestApi.Companion.updateUserInfoBrief
import com.welderex.account.repo.system.OtherAccountApi.Companion.accountIcon
import com.welderex.account.repo.system.OtherAccountApi.Companion.accountName
import com.welderex.account.repo.system.OtherAccountApi.Companion.accountType
import com.welderex.account.repo.system.OtherAccountApi.Companion.clearAuthPage
import com.welderex.account.repo.system.OtherAccountApi.Companion.oneKeyLoginRequest
import com.welderex.account.repo.system.OtherAccountApi.Companion.openId
import com.welderex.account.repo.system.OtherAccountApi.Companion.signInWithWelderex2
import com.welderex.account.repo.system.OtherAccountApi.Companion.bindMobileWithWelderex
import com.welderex.framework.api.WelderexAppAccountApi.Companion.getLastLoginUserInfo
import com.welderex.framework.api.WelderexAppAccountApi.Companion.getLoginUserInfo
import com.welderex.framework.api.WelderexAppAccountApi.Companion.saveUserInfo
import com.welderex.framework.api.WelderexAppUiApi.Companion.showWelderexCommonDialog
import com.welderex.framework.api.WelderexAppUiApi.Companion.showToast
import com.welderex.framework.base.AppBaseApplication.Companion.getInstance
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi.Companion.putValue
import com.welderex.log.api.WelderexLogApi.eLog

/**
 * Implements () -> Unit, so the task can be passed and run as a plain function. Either token or
 * the flashmob/flashticket pair is given. The state 6 retry in this file passes token = null with
 * the server's pair.
 */
internal class OneKeyLoginTask(
    private val token: String?,
    private val flashmob: String?,
    private val flashticket: String?,
    private val nextStepIntent: Intent?,
    private val activity: Activity,
    private val pageTitle: String?,
    private val defaultUserId: String?
) : () -> Unit {
    /**
     * loginAndAuth is called with accountType, which falls back to 6 when unset, plus the current
     * openId and whichever of token or flashmob/flashticket was supplied.
     */
    override fun invoke() {
        //1.手机号码一键登录->后台一键登录+手机号码闪验验证
        val bean = loginAndAuth(
            null,
            null,
            null,
            accountType ?: 6,
            null,
            openId,
            null,
            token,
            flashmob,
            flashticket
        )
        when (bean.state) {
            1 -> {
                //一键登录成功，如果是用QQ/微信登录，则自动绑定授权号码
                if (!openId.isNullOrEmpty()) {
                    // The openId path stores 3 under "0019", while the plain phone path at the
                    // else branch stores 2.
                    putValue("0019", 3)
                    //请求用户基本信息
                    val userInfo = getLoginUserInfo()
                    //判断是否修改用户基本信息
                    if (!accountName.isNullOrEmpty()) {
                        // The third-party name and icon only fill empty local fields, and
                        // updateUserInfoBrief sends the merged values.
                        if ((userInfo?.nickname ?: "").isEmpty()) {
                            // Example: local nickname "" and accountName "Tom" gives "Tom". A
                            // local nickname "Ann" is kept.
                            userInfo?.nickname = accountName
                        }
                    }
                    if (!accountIcon.isNullOrEmpty()) {
                        if ((userInfo?.iconUrl ?: "").isEmpty()) {
                            userInfo?.iconUrl = accountIcon
                        }
                    }
                    //保存用户基本登录信息到本地
                    saveUserInfo(userInfo)
                    //修改用户基本信息
                    updateUserInfoBrief(2040, userInfo?.nickname ?: accountName, userInfo?.iconUrl ?: accountIcon, null)
                    //刷新数据
                    updateLoginUserInfo()
                } else {
                    putValue("0019", 2)
                    //刷新数据
                    updateLoginUserInfo()
                }
                // The message is chosen from openId before the fields are reset below. Swapping
                // the two steps would always show login_success.
                showToast(if (openId.isNullOrEmpty()) R.string.login_success else R.string.bind_userinfo_success)
                if (!openId.isNullOrEmpty()){
                    // The third-party fields are reset only after a binding, so a later plain
                    // login does not reuse them.
                    accountType = null
                    openId = null
                    accountName = null
                    accountIcon = null
                }
                // The next screen is started from activity before the auth page is cleared.
                if (nextStepIntent != null) {
                    activity.startActivity(nextStepIntent)
                }
                clearAuthPage()
            }
            6 -> {
                // A missing flashmob or flashticket means there is nothing to confirm. A pending
                // openId goes to mobile binding, and anything else goes to the regular sign-in.
                if (bean.flashmob.isNullOrEmpty() || bean.flashticket.isNullOrEmpty()) {
                    eLog("shanyan login failed. auth success, welderex login state=6, flashmob=${bean.flashmob}, flashmob=${bean.flashticket}, bindMobileOpenId=$openId and delete user login history!")
                    showToast(R.string.shanyan_mobile_login_exception)
                    if (!openId.isNullOrEmpty()) {
                        bindMobileWithWelderex(activity, nextStepIntent)
                    } else {
                        signInWithWelderex2(activity, pageTitle, defaultUserId, nextStepIntent, null, null)
                    }
                } else {
                    // With no current activity there is no host for a dialog. The request is
                    // re-sent at once with the server's flashmob and flashticket and no token.
                    if (getInstance().currentActivity == null) {
                        oneKeyLoginRequest(
                            pageTitle = pageTitle,
                            defaultUserId = defaultUserId,
                            token = null,
                            nextIntent = nextStepIntent,
                            context = activity,
                            flashmob = bean.flashmob,
                            flashticket = bean.flashticket
                        )
                    } else {
                        val loginUserInfo: AppAccountInfo? = getLastLoginUserInfo()
                        var copyMobile = loginUserInfo?.mobile
                        // mobile_binding is used when mobile is null. When there is no last login
                        // info at all, copyMobile stays null.
                        if (loginUserInfo == null || copyMobile == null) {
                            copyMobile = loginUserInfo?.mobile_binding
                        }
                        // The dialog is attached to currentActivity, not activity.
                        // setCancelable(false) forces a choice between the two actions, and each
                        // action receives the same bean.
                        activity.runOnUiThread {
                            showWelderexCommonDialog(
                                getInstance().currentActivity,
                                activity.getString(R.string.title_import_prompt),
                                activity.getString(R.string.shanyan_mobile_check_dialog_content, bean.flashmob, copyMobile),
                                activity.getString(R.string.shanyan_mobile_check_dialog_negative),
                                ConfirmDialogAction(activity, pageTitle, defaultUserId, nextStepIntent, bean),
                                activity.getString(R.string.shanyan_mobile_check_dialog_positive, copyMobile),
                                SignInDialogAction(activity, pageTitle, defaultUserId, nextStepIntent, bean)
                            )?.setCancelable(false)
                        }
                    }
                }
            }
            else //其余为失败情况，客户端提示失败就可以了
            -> {
                // Every other state only shows the server's msg. The auth page is not cleared and
                // no next step starts.
                activity.runOnUiThread { showToast(bean.msg) }
            }
        }
    }
}
