/*
 * Shows a non-cancelable privacy agreement dialog whose body is one spanned text. It holds a
 * welcome line, two underlined links for the user agreement and the privacy policy, and a fixed
 * summary of the personal data collected. The title read from the arguments in onCreate is
 * replaced in initView by the policy_content0 format, applied to it or to the app name when it is
 * empty. Link taps and the agree/disagree buttons are forwarded to the optional
 * OnBtnClickListener. The window size comes from getDialogSize and is reapplied on configuration
 * changes.
 */
package com.welderex.policy.ui

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.Gravity
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.framework.repo.extension.click
import com.welderex.policy.R
import com.welderex.policy.databinding.DialogLayoutUserPolicyBinding

/**
 * 用户隐私协议
 */
class UserPolicyAgreeDialog : AppBaseViewBindingDialogFragment<DialogLayoutUserPolicyBinding>() {

    companion object {
        const val EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE"
    }

    var title: String? = null

    /**
     * Width is the shorter screen side, and any value above 1500 becomes 1200. Height is four
     * fifths of the screen height, and the third value is the dim amount. Example: a 1080x2340
     * screen gives 1080 by 1872, while 2560x1600 takes 1600, which is over 1500, so the result is
     * 1200 by 1280.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> {
        val dm: DisplayMetrics = resources.displayMetrics
        var width = dm.widthPixels
        val height = dm.heightPixels
        if (width > height) width = height
        if (width > 1500) {
            width = 1200
        }
        val height1 = height * 4 / 5
        return Triple(width, height1, 0.7f)
    }

    override fun initView() {
        // The raw title is kept before title is overwritten, because the formatted result is
        // reused in the welcome line and in the closing paragraph.
        val userAgreement = title

        title = if (TextUtils.isEmpty(userAgreement)) {
            getString(R.string.policy_content0, getString(R.string.app_name))
        } else {
            getString(R.string.policy_content0, userAgreement)
        }

        val spannableString = SpannableStringBuilder()
        spannableString.append("欢迎使用${title}！\n\n")
        spannableString.append("我们依据相关法律制定了")

        val blue = Color.parseColor("#131313")
        val colorSpan0 = ForegroundColorSpan(blue)
        var startIndex0 = spannableString.length
        var underLine0 = UnderlineSpan()
        // The start offset is taken just before the link text is appended, so the underline and
        // color spans set below cover exactly the text added inside the click block.
        startIndex0 = spannableString.length
        spannableString.click({
            listener?.onShowUserAgreement()
        }) {
            append(getString(R.string.policy_content3))
        }
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes the style,
        // but text appended after the link, such as policy_content6, does not.
        spannableString.setSpan(
            underLine0,
            startIndex0,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            colorSpan0,
            startIndex0,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.append(getString(R.string.policy_content6))

        val colorSpan1 = ForegroundColorSpan(blue)
        var startIndex1 = spannableString.length
        var underLine1 = UnderlineSpan()

        // The same pattern as the first link, so the second pair of spans covers only the
        // policy_content4 text.
        startIndex1 = spannableString.length
        spannableString.click({
            listener?.onShowUserPrivacyPolicy()
        }) {
            append(getString(R.string.policy_content4))
        }
        spannableString.setSpan(
            underLine1,
            startIndex1,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            colorSpan1,
            startIndex1,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.append("，点击“同意”按钮代表您已同意上述协议，请您在点击同意之前仔细阅读并充分理解相关条款。我们将严格按照上述协议为您提供服务，保护您的信息安全。\n\n为方便您阅读和理解上述协议，我们将通过下方隐私政策摘要，向您展示我们收集、使用您个人信息的类型、目的与范围：\n\n"
        )

        spannableString.append(
            "用户基本信息\n"+
            "●手机号码\n" +
                    "使用目的：一键登录、客服、满足相关法律法规的网络实名制要求\n"+
            "●性别、年龄、地区、学历（选填）\n" +
                    "使用目的：完成用户账号注册，保护用户账号安全\n\n"+
            "用户购买信息\n" +
            "●购买消费记录\n" +
                    "使用目的：客服售后\n"+
            "●订单数据\n" +
                    "使用目的：通过用户购买的商品提供相应的配套服务\n\n"+
            "用户使用过程信息\n" +
            "●搜索记录\n" +
                    "使用目的：页面搜索、功能使用、安全风控\n"+
            "●分享行为数据\n" +
                    "使用目的：页面分享、功能使用\n"+
            "●剪贴板\n" +
                    "使用目的：页面搜索、功能使用\n\n"+
            "设备属性信息\n" +
            "●设备型号、设备MAC地址、操作系统版本、设备设置、唯一移动设备识别码（Android ID）、UUID、必要的移动应用列表信息、软硬件及设备、设备环境信息、设备IP地址、WiFi网络、电信运营商网络\n"+
            "使用目的：识别设备，进行应用安全风控，维护应用服务的正常运行，改进及优化服务体验。\n\n"+
            "收集用户信息的使用目的：履行维护网络安全义务，提高使用服务的安全性。\n\n"+
            "上述权限及摄像头、麦克风等敏感权限均不会默认或强制开启收集信息。您可随时在“设置-个人资料”查看、编辑您的个人信息，也可在“设置-个人资料-账号安全管理”进行注销账号、更换绑定等隐私设置。\n\n"+
            "${title}不会主动共享或转让您的个人信息，如存在其他共享或转让的情形时，我们会直接征得或确认第三方征得您对上述行为的明示同意。同时，我们会对“对外提供信息”的行为进行风险评估。\n        ")
        // The TextView gets an immutable spanned text. LinkMovementMethod lets it dispatch taps to
        // the clickable ranges.
        binding.tvAppPolicy.text = SpannedString(spannableString)
        binding.tvAppPolicy.movementMethod = LinkMovementMethod.getInstance()
        // Both buttons dismiss before notifying the listener, and with no listener set the dialog
        // just closes.
        binding.btnAgree.setOnClickListener {
            dismiss()
            listener?.onAgreeClick()
        }
        binding.tvDisagree.setOnClickListener {
            dismiss()
            listener?.onDisagreeClick()
        }
        // Back presses and outside taps cannot close the dialog, so it is left only through the
        // agree or disagree button.
        isCancelable = false

    }

    /**
     * After a rotation or other configuration change, the window is re-centered and resized from
     * getDialogSize, which uses the new display metrics.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            val lp = it.attributes
            lp.gravity = Gravity.CENTER
            val sizeTriple = getDialogSize()
            lp.width = sizeTriple.first
            lp.height = sizeTriple.second
            lp.dimAmount = sizeTriple.third
            it.attributes = lp
        }
    }

    override fun onViewReady() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key leave title null, which initView treats as empty and
        // so uses the app name.
        title = arguments?.getString(EXTRA_KEY_TITLE)

    }

    /**
     * Receives the two link taps and the two button clicks. Each call is skipped while this is
     * null.
     */
    var listener: OnBtnClickListener? = null

    interface OnBtnClickListener {
        fun onShowUserAgreement()
        fun onShowUserPrivacyPolicy()
        fun onAgreeClick()
        fun onDisagreeClick()
    }
}
