/*
 * A clickable text span that opens the auto-pay agreement web page from the fragment's activity
 * and draws its text white with no underline.
 */
package welderex.hub

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import com.welderex.policy.api.WelderexUserPolicyApi

class VipPolicySpan(
    val fragment: ModuleUserVipInfoFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // fragment.activity is null when the fragment is detached, and it is passed on as it is.
        WelderexUserPolicyApi.showWebPage(
            fragment.activity,
            ApiUrls.autopayAgreementUrl,
            null,
            "10010"
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling first; the two lines after it override
        // the underline and the color.
        super.updateDrawState(ds)
        ds.setUnderlineText(false)
        ds.color = Color.parseColor("#FFFFFF")
    }
}
