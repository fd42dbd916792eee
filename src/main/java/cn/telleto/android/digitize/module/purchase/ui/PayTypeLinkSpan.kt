/*
 * Clickable text span that opens the autopay agreement URL through the user policy module and is
 * drawn without an underline in a fixed color.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import com.welderex.policy.api.WelderexUserPolicyApi

/** Span that opens a web page through the user policy module. */
class PayTypeLinkSpan(private val fragment: ModuleUserVipInfoFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The fragment's activity is read at click time, so it is null if the fragment is no
        // longer attached.
        WelderexUserPolicyApi.showWebPage(
            fragment.activity,
            RequestUrlFactory.autopayAgreementUrl,
            null,
            "10010"
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the default link styling first, so the two overrides below take
        // effect.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#FFFFFF")
    }
}
