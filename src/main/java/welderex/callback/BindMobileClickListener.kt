/*
 * Handles taps on the mobile-binding screen by kind: 0 closes the activity, 1 opens the user
 * services agreement, and any other value opens the privacy policy.
 */
package welderex.callback

import android.view.View

import com.welderex.account.ui.WelderexBindMobileActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

class BindMobileClickListener(
    private val activity: WelderexBindMobileActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            activity.finish()
        } else if (kind == 1) {
            // Both policy screens get the activity as host and the atype id converted to a string.
            WelderexUserPolicyApi.showUserServicesAgreement(
                activity,
                WelderexAppEnvApi.getAtypeId().toString(),
            )
        } else {
            WelderexUserPolicyApi.showUserPrivacyPolicy(
                activity,
                WelderexAppEnvApi.getAtypeId().toString(),
            )
        }
    }
}
