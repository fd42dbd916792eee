/*
 * Exposes the entry points for consent and support screens as calls on a companion object: a
 * consent dialog, browser views of the terms and privacy pages, in-app web pages shown in
 * AppWebShowActivity, feedback, help, contact dialogs and account cancellation. Each call that
 * takes a nullable Activity first checks it for null, logs an error and returns without effect,
 * and otherwise builds an Intent or dialog and starts it from that Activity. The consent flow is
 * the only part that branches on state: it reads and writes the agreement flag held by
 * WelderexAppEnvApi, reports back through OnWelderexPolicyAuthListener, and may end the process.
 * The one shared field, the cancellation listener, is set before the cancellation screen is
 * launched.
 */
package com.welderex.policy.api

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process

import androidx.fragment.app.FragmentActivity

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFeedbackApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.framework.repo.network.constant.AppUrlConstant
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.listener.OnWelderexAccountCancellationListener
import com.welderex.policy.listener.OnWelderexPolicyAuthListener
import com.welderex.policy.ui.AppWebShowActivity
import com.welderex.policy.ui.ContactCustomerServiceDialog
import com.welderex.policy.ui.ContactUsDialog
import com.welderex.policy.ui.HelpAndFeedbackActivity
import com.welderex.policy.ui.UserAccountCancellationActivity
import com.welderex.policy.ui.UserFeedBackActivity
import com.welderex.policy.ui.UserPolicyAgreeDialog

import kotlin.system.exitProcess

/**
 * 工作对外接口
 *
 */
class WelderexUserPolicyApi {

    /**
     * Members live in the companion so callers use them without an instance, and the only state
     * kept here is the cancellation listener field.
     */
    companion object {

        /**
         * 应用的 ICP 备案号（当前均返回空串）
         */
        fun getAppICP(): String {
            WelderexAppEnvApi.getAtypeId()
            return ""
        }

        /**
         * 显示用户协议&隐私政策
         */
        fun showUserPolicyTermsConfirmDialog(
            activity: FragmentActivity,
            atypeId: String,
            appTitle: String?,
            onWelderexPolicyAuthListener: OnWelderexPolicyAuthListener?
        ) {

            // When consent was already recorded, no dialog is shown and the listener gets false,
            // so the caller can tell that no new consent was given in this call.
            if (WelderexAppEnvApi.isAgreeWelderexProtocol()) { //已签署
                onWelderexPolicyAuthListener?.onAgreeProtocol(false)
                return
            }

            // On these devices consent is recorded without asking, and the listener gets true just
            // as if the user had tapped agree.
            if (WelderexAppEnvApi.isEducationalDevices()) {
                // 教育机  自动协议
                WelderexAppEnvApi.doAgreeWelderexProtocol()
                WelderexLogApi.nLog("showUserPolicyTermsConfirmDialog isEducationalDevices->onAgreeClick()")
                onWelderexPolicyAuthListener?.onAgreeProtocol(true)
                return
            }

            val dialog = UserPolicyAgreeDialog()
            val args = Bundle()
            // The title may be null. It is put in the arguments before show, so the dialog can
            // read it under "EXTRA_KEY_TITLE" once it is created.
            args.putString("EXTRA_KEY_TITLE", appTitle)
            dialog.arguments = args
            dialog.listener = object : UserPolicyAgreeDialog.OnBtnClickListener {
                // The flag is saved before the dialog closes and before the callback runs, so code
                // in onAgreeProtocol that checks isAgreeWelderexProtocol already sees it set.
                override fun onAgreeClick() {
                    WelderexAppEnvApi.doAgreeWelderexProtocol()
                    WelderexLogApi.nLog("UserPolicyTermsConfirmDialog->onAgreeClick()")
                    dialog.dismiss()
                    onWelderexPolicyAuthListener?.onAgreeProtocol(true)
                }

                override fun onDisagreeClick() {
                    WelderexLogApi.nLog("UserPolicyTermsConfirmDialog->onDisagreeClick()")
                    // The listener decides whether a refusal is allowed, and returning true only
                    // closes the dialog. A missing listener counts as false, so with no listener a
                    // refusal finishes the Activity and ends the process.
                    val result = onWelderexPolicyAuthListener?.onRejectProtocol() ?: false
                    if (result) {
                        dialog.dismiss()
                    } else {
                        // The Activity is finished first, then the process is killed on its own
                        // pid, with exitProcess(0) as the last step.
                        activity.finish()
                        Process.killProcess(Process.myPid())
                        exitProcess(0)
                    }
                }

                // Viewing either document leaves the dialog open behind it. Both links reuse the
                // public methods below, so they open through ACTION_VIEW with the same atypeId.
                override fun onShowUserAgreement() {
                    WelderexLogApi.nLog("UserPolicyTermsConfirmDialog->onshowUserAgreement()")
                    showUserServicesAgreement(activity, atypeId)
                }

                override fun onShowUserPrivacyPolicy() {
                    WelderexLogApi.nLog("UserPolicyTermsConfirmDialog->onshowUserPrivacyPolicy()")
                    showUserPrivacyPolicy(activity, atypeId)
                }

            }
            // The dialog is added to the Activity's supportFragmentManager under the tag
            // "UserPolicyAgreeDialog", and the anonymous listener above handles every button.
            dialog.show(activity.supportFragmentManager, "UserPolicyAgreeDialog")
        }

        /**
         *
         * 显示用户服务协议
         */
        fun showUserServicesAgreement(context: Activity?, atypeId: String) {
            // With a null Activity the call only writes an error log and starts nothing.
            if (context == null) {
                WelderexLogApi.eLog(
                    "showUserServicesAgreement() failed context is null!"
                )
                return
            }
            // AppUrlConstant builds the URL from atypeId. ACTION_VIEW hands it to whichever
            // installed app handles the link, not to this app's own web screen.
            val url = AppUrlConstant.buildTermsUrl(atypeId)
            WelderexLogApi.uLog("showUserServicesAgreement() url=${url}")
            // If no installed app can handle the URL, startActivity throws
            // ActivityNotFoundException to the caller.
            val serviceIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(serviceIntent)
        }

        /**
         *
         * 显示用户隐私政策
         *
         */
        fun showUserPrivacyPolicy(
            context: Activity?, atypeId: String
        ) {
            if (context == null) {
                WelderexLogApi.eLog(
                    "showUserPrivacyPolicy() failed context is null!"
                )
                return
            }
            // This follows the same flow as the terms page and differs only in the URL builder.
            val url = AppUrlConstant.buildPrivacyUrl(atypeId)
            WelderexLogApi.uLog("showUserPrivacyPolicy() url=${url}")
            val serviceIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(serviceIntent)
        }

        /**
         *
         * 显示个人信息收集清单
         *
         */
        fun showPersonalInfoCollectionList(context: Activity?, atypeId: String) {
            if (context == null) {
                WelderexLogApi.eLog(
                    "showUserServicesAgreement() failed context is null!"
                )
                return
            }
            val serverTag = WelderexAppEnvApi.getServerTag()
            val backTag = WelderexAppEnvApi.getServerTag() ?: ""
            val host = AppRequestUrlApi.resolveHost("about.", backTag)
            val url = String.format(
                "https://about.%s%spersonallist?f=%s&chn=%s",
                serverTag,
                host,
                atypeId,
                WelderexAppEnvApi.getChannel()
            )
            WelderexLogApi.uLog("showPersonalInfoCollectionList() url=${url}")
            val uri = Uri.parse(url)
            val serviceIntent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(serviceIntent)
        }

        /**
         *
         * 显示第三方的个人信息共享清单
         */
        fun showThirdPartyInfoSharingList(context: Activity?, atypeId: String) {
            if (context == null) {
                WelderexLogApi.eLog(
                    "showUserServicesAgreement() failed context is null!"
                )
                return
            }
            // The URL is assembled the same way as for the personal-information list, and only the
            // path "thirdparty" differs.
            val serverTag = WelderexAppEnvApi.getServerTag()
            val backTag = WelderexAppEnvApi.getServerTag() ?: ""
            val host = AppRequestUrlApi.resolveHost("about.", backTag)
            val url = String.format(
                "https://about.%s%sthirdparty?f=%s&chn=%s",
                serverTag,
                host,
                atypeId,
                WelderexAppEnvApi.getChannel()
            )
            WelderexLogApi.uLog("showThirdPartyInfoSharingList() url=${url}")
            val uri = Uri.parse(url)
            val serviceIntent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(serviceIntent)
        }

        /**
         * 显示关于我们
         */
        fun showAppAboutPage(context: Activity?) {
            if (context == null) {
                WelderexLogApi.eLog(
                    "showAppAboutPage() failed context is null!"
                )
                return
            }
            // Opens the in-app web screen with page code 1000 under "extra_key_page". No URL or
            // domain is passed.
            val intent = Intent(context, AppWebShowActivity::class.java)
            intent.putExtra(
                "extra_key_page",
                1000
            )
            context.startActivity(intent)
        }

        /**
         * 显示用户反馈页面
         */
        fun showFeedbackPage(context: Activity?, message: String? = null) {
            if (context == null) {
                WelderexLogApi.eLog(
                    "showFeedbackPage() failed context is null!"
                )
                return
            }
            val intent = Intent(context, UserFeedBackActivity::class.java)
            // A null or empty message adds no extra, so UserFeedBackActivity receives
            // "extra_message" only when there is text.
            message?.let {
                if (it.isNotEmpty()) {
                    intent.putExtra("extra_message", it)
                }
            }
            context.startActivity(intent)
        }

        /**
         * 显示帮助与反馈
         */
        fun showUserHelpAndFeedbackPage(context: Activity?, dtypeId: String?) {
            if (context == null) {
                WelderexLogApi.eLog(
                    "showUserHelpAndFeedbackPage() failed context is null!"
                )
                return
            }
            val intent = Intent(context, HelpAndFeedbackActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 显示联系客服 对话弹框
         *
         */
        fun showContactCustomerServiceDialog(activity: FragmentActivity?): ContactCustomerServiceDialog? {
            // Returns null when there is no Activity. Otherwise it returns the dialog it has just
            // shown, so the caller can keep it or dismiss it.
            if (activity == null) {
                WelderexLogApi.eLog(
                    "showContactCustomerServiceDialog() failed activity=null!"
                )
                return null
            }
            val dialog = ContactCustomerServiceDialog()
            dialog.show(activity.supportFragmentManager, "ContactCustomerServiceDialog")
            return dialog
        }

        /**
         * 显示联系我们 对话弹框
         *
         */
        fun showContactUsDialog(activity: FragmentActivity?): ContactUsDialog? {
            if (activity == null) {
                WelderexLogApi.eLog(
                    "showContactUsDialog() failed activity=null!"
                )
                return null
            }
            val dialog = ContactUsDialog()
            dialog.show(activity.supportFragmentManager, "ContactUsDialog")
            return dialog
        }

        /**
         * 显示web 页面
         */
        fun showWebPage(context: Activity?, url: String?, buildInAssetsFilePath: String?, dtypeId: String?) {
            // At least one source is required: a non-empty url or a non-empty assets path. Both
            // empty fails the same way as a null context, while url null with path
            // "help/index.html" passes.
            if (context == null || (url.isNullOrEmpty() && buildInAssetsFilePath.isNullOrEmpty())) {
                WelderexLogApi.eLog("showWebPage() failed context is null or url=$url or buildInAssetsFilePath=$buildInAssetsFilePath is null!")
                return
            }

            // The `!!` here cannot throw, because the null case returned above.
            WelderexLogApi.uLog("showWebPage() context=${context!!.javaClass.simpleName} url=$url!")
            val intent = Intent(context, AppWebShowActivity::class.java)
            intent.putExtra("extra_key_app_domain", dtypeId)
            intent.putExtra(
                "extra_key_page",
                1004
            )
            // The url extra is added even when it is null or empty, but the assets path is added
            // only when non-empty. When both are given, AppWebShowActivity receives both extras.
            intent.putExtra("extra_page_url", url)
            if (!buildInAssetsFilePath.isNullOrEmpty()) {
                intent.putExtra("extra_key_build_in_assets_path", buildInAssetsFilePath)
            }
            context.startActivity(intent)
        }

        /**
         * 用于 显示 内置html 页面
         */
        fun showWebPageWithData(context: Activity?, url: String?, buildInIndexHtmlData: String, dtypeId: String?) {
            // This is the same as showWebPage but takes inline HTML text. buildInIndexHtmlData is
            // non-null, so only its emptiness is checked, and the error log prints the whole text.
            if (context == null || (url.isNullOrEmpty() && buildInIndexHtmlData.isEmpty())) {
                WelderexLogApi.eLog("showWebPage() failed context is null or url=$url or buildInIndexHtmlData=$buildInIndexHtmlData is null!")
                return
            }

            WelderexLogApi.uLog("showWebPage() context=${context!!.javaClass.simpleName} url=$url!")
            val intent = Intent(context, AppWebShowActivity::class.java)
            intent.putExtra("extra_key_app_domain", dtypeId)
            intent.putExtra(
                "extra_key_page",
                1004
            )
            intent.putExtra("extra_page_url", url)
            if (buildInIndexHtmlData.isNotEmpty()) {
                intent.putExtra("extra_key_page_build_in_html_data", buildInIndexHtmlData)
            }
            context.startActivity(intent)
        }

        /**
         * 显示 常见问题
         */
        fun showUserCommonQuestion(context: Activity?, dtypeId: String?) {
            if (context == null) {
                WelderexLogApi.eLog(
                    "showUserCommonQuestion() failed context is null!"
                )
                return
            }
            // Opens the in-app web screen with page code 1003, and dtypeId goes under
            // "extra_key_app_domain".
            val intent = Intent(context, AppWebShowActivity::class.java)
            intent.putExtra("extra_key_app_domain", dtypeId)
            intent.putExtra(
                "extra_key_page",
                1003
            )
            context.startActivity(intent)
        }

        /**
         * The listener is kept in the companion, so it outlives the call that sets it. In this
         * class only showAppAccountCancellationPage writes it, and each call replaces the old
         * value, null included.
         */
        var onWelderexAccountCancellationListener: OnWelderexAccountCancellationListener? = null

        /**
         * 显示账号注销页面
         */
        fun showAppAccountCancellationPage(
            context: Activity?, accountCancellationListener:
            OnWelderexAccountCancellationListener?
        ) {
            if (context == null) {
                WelderexLogApi.eLog(
                    "showAppAccountCancellationPage() failed context is null!"
                )
                return
            }
            // The listener is set before startActivity, so it is in place before the cancellation
            // screen starts. A null context returns earlier and leaves any previous listener
            // unchanged.
            onWelderexAccountCancellationListener = accountCancellationListener
            val intent = Intent(context, UserAccountCancellationActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 最新收到的客服未读消息数
         */
        fun getNewFeedbackCount(): Int {
            // The count comes from WelderexAppFeedbackApi and is not cached here.
            return WelderexAppFeedbackApi.getNewMessageCount()
        }

    }
}
