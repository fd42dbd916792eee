/*
 * Clickable span that opens a policy web page for its terms type when clicked, and draws its text
 * white with no underline.
 */
package welderex.hub

import android.app.Activity
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

class TermsClickSpan(
    private val activity: Activity,
    private val termsType: Int
) : ClickableSpan() {

    override fun onClick(view: View) {
        // ConfigProvider builds the URL from termsType, the literal "autopay_service_terms?" and
        // the client ID, and termsType is also passed to showWebPage as a string.
        val url = ConfigProvider.buildPolicyUrl(
            this.termsType,
            "autopay_service_terms?",
            WelderexAppEnvApi.getClientId()
        )
        WelderexUserPolicyApi.showWebPage(
            this.activity,
            url,
            null,
            this.termsType.toString()
        )
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = false
        textPaint.color = Color.parseColor("#FFFFFF")
    }
}
