/*
 * Handles clicks on the bind-email screen, with kind choosing the action: 0 closes the activity, 1
 * shows the user services agreement, and any other value shows the privacy policy.
 */
package welderex.callback

import android.view.View

import com.welderex.account.ui.WelderexBindEmailActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

public class BindEmailClickListener(public val activity: WelderexBindEmailActivity, public val kind: Int) : View.OnClickListener {
    public override fun onClick(view: View?) {
        if (kind == 0) return activity.finish()
        if (kind == 1) return WelderexUserPolicyApi.showUserServicesAgreement(activity, WelderexAppEnvApi.atypeId.toString())
        return WelderexUserPolicyApi.showUserPrivacyPolicy(activity, WelderexAppEnvApi.atypeId.toString())
    }
}
