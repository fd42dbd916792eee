/*
 * Holds a tick icon and an agreement text with tappable agreement links, and keeps the tick state
 * behind the icon. The companion functions hold the logic: toggleOption flips selectedOption and
 * swaps the circle image, and bindData builds the text by appending one clickable span per
 * agreement. A tap on a span posts a PolicyViewRunnable on this view. showPolicy picks the
 * agreement page URL and opens it through WelderexUserPolicyApi. The links only appear once
 * bindPolicyType has been called, and callers read checkIsSelect to learn whether the user ticked
 * the box.
 */
package com.welderex.policy.ui

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.databinding.LayoutWelderexMemberServicePolicyBinding
import welderex.callback.ClickDispatcher4
import welderex.hub.PolicyViewRunnable

/**
 * 会员服务协议勾选：勾选框与协议文字（会员服务协议，自动续费时另有自动续费协议）。支付前须勾选。
 */
class AppMemberServicePolicyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the icon and the text are child views of this layout
     * from construction on.
     */
    private val binding = LayoutWelderexMemberServicePolicyBinding.inflate(LayoutInflater.from(context), this, true)

    /** Whether the user ticked the agreement; a new view starts unticked. */
    private var selectedOption = false

    init {
        // The icon starts as the unticked circle to match selectedOption = false, and toggleOption
        // keeps the two in step afterwards.
        binding.ivMemberServiceStatus.setImageResource(R.drawable.ic_unselect_circle)
        binding.ivMemberServiceStatus.setOnClickListener(ClickDispatcher4(this, 2))
    }

    /**
     * Returns the state kept by toggleOption, so it is true only after an odd number of taps on
     * the icon.
     */
    fun checkIsSelect(): Boolean = selectedOption

    /** Shows the agreement links; isAutoPay adds the automatic renewal agreement. */
    fun bindPolicyType(isAutoPay: Boolean, activity: FragmentActivity?) {
        bindData(this, isAutoPay, activity)
    }

    companion object {
        @JvmStatic
        fun toggleOption(view: AppMemberServicePolicyView, v: View?) {
            // Flipping rather than setting means a second tap returns the box to unticked, and the
            // image is changed right after so it matches the new state.
            view.selectedOption = !view.selectedOption
            view.binding.ivMemberServiceStatus.setImageResource(
                if (view.selectedOption) R.drawable.ic_select_circle else R.drawable.ic_unselect_circle
            )
        }

        @JvmStatic
        fun bindData(view: AppMemberServicePolicyView, isAutoPay: Boolean, activity: FragmentActivity?) {
            val protocolView = view.binding.tvUserMemberServiceProtocol
            // Setting text first replaces any earlier content, so calling bindPolicyType again
            // rebuilds the links instead of adding a second copy.
            protocolView.text = view.context.getString(R.string.member_service_agreement)
            // The member service link is always appended, and its span carries autoRenewal =
            // false.
            protocolView.append(link(view, view.context.getString(R.string.member_service_agreement_file), false, activity))
            if (isAutoPay) {
                protocolView.append(link(view, view.context.getString(R.string.automatic_renewal_agreement_file), true, activity))
            }
            // Without LinkMovementMethod the spans would still be drawn, but taps on them would
            // never reach onClick.
            protocolView.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Opens the automatic renewal agreement (autoRenewal) or the member service agreement;
         * requestCode is handed on as the page's domain.
         */
        @JvmStatic
        fun showPolicy(view: AppMemberServicePolicyView, autoRenewal: Boolean, activity: Activity?, requestCode: Int) {
            val url = if (autoRenewal) RequestUrlFactory.AUTO_RENEWAL_URL else RequestUrlFactory.MEMBER_SERVICE_URL
            // An explicit activity wins; otherwise the view's own context is used when it is an
            // Activity, and null is passed when it is not. requestCode is handed on as its decimal
            // string, for example 2 becomes "2".
            WelderexUserPolicyApi.showWebPage(activity ?: view.context as? Activity, url, null, requestCode.toString())
        }

        private fun link(view: AppMemberServicePolicyView, text: String, autoRenewal: Boolean, activity: FragmentActivity?): SpannableString {
            val span = SpannableString(text)
            // The span covers the whole string with SPAN_EXCLUSIVE_EXCLUSIVE, so every character
            // of the link text is tappable, and text appended next to it does not join the link.
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The work is posted to the view's message queue instead of being run inline,
                    // so it happens after the current touch event has been handled.
                    view.post(PolicyViewRunnable(view, autoRenewal, activity))
                }
            }, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return span
        }
    }
}
