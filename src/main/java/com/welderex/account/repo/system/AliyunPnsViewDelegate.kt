/*
 * Fills in the custom auth page once its view is created. It wires the title, logo, close button
 * and switch-mobile actions to click handlers, and inserts an OtherLoginView whose privacy check
 * reads the protocol checkbox of the current LoginAuthActivity. The page root is kept in
 * OtherAccountApi.authPageRef. Margins and padding depend on the orientation. At the end,
 * OtherAccountApi is told whether the other-login component should be visible.
 */
package com.welderex.account.repo.system

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welderex.account.R
import com.welderex.account.ui.OtherLoginView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import welderex.callback.ClickActionListener
import welderex.callback.SwitchMobileBindClickListener
import welderex.callback.OtherAccountClickListener
import java.lang.ref.SoftReference

class AliyunPnsViewDelegate(
    private val pageTitle: String?,
    private val activity: Activity,
    private val defalutUserId:String?,
    private val nextStepIntent: Intent?,
    private val screenWidth: Int,
    private val loginFlag:Boolean
): AbstractPnsViewDelegate() {
    override fun onViewCreated(welderexView: View) {
        // Read through the AppSharedPreferenceApi delegate with a default of 0, and passed
        // unchanged to setImageResource below.
        val logoResId: Int by AppSharedPreferenceApi("0024",0)
        // 其他自定义 View 控件的逻辑
        val tvTitle = welderexView.findViewById<TextView>(R.id.tv_title)
        val ivLogo = welderexView.findViewById<ImageView>(R.id.iv_app_icon)
        val ivBack = welderexView.findViewById<ImageView>(R.id.iv_back)
        val otherLoginRoot = welderexView.findViewById<FrameLayout>(R.id.fl_other_login_root)
        val tvSwitchMobileBind = welderexView.findViewById<TextView>(R.id.tv_switch_mobile_bind)
        val tvSwitchMobile = welderexView.findViewById<TextView>(R.id.tv_switch_mobile_login)
        // This cast needs the view's parent to be a LinearLayout, or a ClassCastException is
        // thrown; the params are assigned back so the new margin takes effect.
        val mobileLayoutParams = tvSwitchMobile.layoutParams as LinearLayout.LayoutParams
        mobileLayoutParams.let {
            it.topMargin = WelderexAppUiApi.dip2px(24F)
        }
        tvSwitchMobile.layoutParams = mobileLayoutParams

        // The old soft reference is cleared before the new root is stored, so OtherAccountApi
        // never holds two pages.
        OtherAccountApi.authPageRef?.clear()
        OtherAccountApi.authPageRef = SoftReference(welderexView as ViewGroup)
        welderexView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        // A null or empty title becomes an empty string; any other title is shown as is.
        tvTitle.text = pageTitle.let { if (it.isNullOrEmpty()) "" else pageTitle }

        ivLogo.apply {
            setImageResource(logoResId)
            visibility = View.VISIBLE
        }
        ivBack.setImageResource(R.drawable.account_ic_title_close)
        // The close button gets loginFlag, the title views, the other-login root and the bind
        // text, so its handler can change the page state itself.
        ivBack.setOnClickListener(OtherAccountClickListener(loginFlag,nextStepIntent,activity,tvTitle,pageTitle,ivBack,otherLoginRoot,tvSwitchMobileBind))

        // Returns false and shows a toast only when the current activity is a LoginAuthActivity
        // and its protocol check is exactly false; a null check or a different activity lets login
        // go ahead.
        val otherLoginCheck:()-> Boolean = {
            var result = true
            val authActivity = AppBaseApplication.getInstance().currentActivity as? LoginAuthActivity
            authActivity?.let {
                val check = OtherAccountApi.getProtocolSelectChecked(it)
                if (check == false) {
                    WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
                    result = false
                }
            }
            result
        }

        val otherLoginView = OtherLoginView(
            fromWelderexAuth = false,
            activity = activity,
            pageTitle = pageTitle,
            accountId=defalutUserId,
            nextIntent = nextStepIntent,
            flashmob = null,
            flashticket = null,
            accountLogin = true,
            onPrivacyRequest = otherLoginCheck
        )
        otherLoginRoot.addView(otherLoginView)
        // Re-read after addView, because the FrameLayout gives the child FrameLayout.LayoutParams;
        // it is made full width and wraps its height.
        val laypm = otherLoginView.layoutParams as FrameLayout.LayoutParams
        laypm.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        otherLoginView.layoutParams = laypm
        tvSwitchMobile.setOnClickListener(ClickActionListener(activity,pageTitle,defalutUserId,nextStepIntent, 2))
        tvSwitchMobileBind.setOnClickListener(SwitchMobileBindClickListener(activity,pageTitle,nextStepIntent))

        val llPrivacy = otherLoginView.findViewById<LinearLayout>(R.id.ll_welderex_privacy)
        // In landscape the switch button is moved right by half the width left after 168 dp, plus
        // 148 dp; for screenWidth 400 that is (400-168)/2+148 = 264 dp.
        if (activity.resources.configuration.orientation  == Configuration.ORIENTATION_LANDSCAPE) {
            llPrivacy?.visibility = View.GONE
            llPrivacy?.visibility = View.GONE
            val params = tvSwitchMobile.layoutParams as? LinearLayout.LayoutParams
            params?.leftMargin = WelderexAppUiApi.dip2px((screenWidth - (120f + 48f)) /2 + (120f + 28f))
        } else {
            llPrivacy?.visibility = View.GONE
            // These padding values are raw pixels, not dp.
            tvSwitchMobile.setPadding(8,0,8,0)
        }
        // The flag is inverted, so loginFlag true passes false.
        OtherAccountApi.setOtherLoginComponentVisible(pageTitle,!loginFlag)
    }
}
