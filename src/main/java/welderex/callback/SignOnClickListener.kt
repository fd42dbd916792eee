/*
 * Handles sign-on page clicks by kind. Kinds 0 and 1 close the page and may start the pending next
 * intent first. Kinds 2 and 3 show the services agreement or the privacy policy for the current
 * app type id. Any other kind opens sign-up for a result.
 */
package welderex.callback

import android.content.Intent
import android.view.View

import com.welderex.account.repo.system.OtherAccountApi
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.account.ui.WelderexSignUpActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

// Click actions of the sign-on page, chosen by [kind].
class SignOnClickListener(val activity:WelderexSignOnActivity,val kind:Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind){
            0 -> {
                // Kind 0 forwards to the next intent when one exists, and finishes either way.
                activity.nextIntent?.also {
                    activity.startActivity(it)
                }
                activity.finish()
            }
            1 -> {
                // Kind 1 forwards only while OtherAccountApi.pendingFlag is set; otherwise the
                // page just finishes.
                if (OtherAccountApi.pendingFlag) {
                    activity.nextIntent?.also {
                        activity.startActivity(it)
                    }
                }
                activity.finish()
            }
            2 -> {
                WelderexUserPolicyApi.showUserServicesAgreement(activity,WelderexAppEnvApi.getAtypeId().toString())
            }
            3 -> {
                WelderexUserPolicyApi.showUserPrivacyPolicy(activity,WelderexAppEnvApi.getAtypeId().toString())
            }
            else -> {
                // Any next intent is passed to sign-up under action_next_intent, and the result
                // returns to this activity with request code 10001.
                activity.startActivityForResult(Intent(activity,WelderexSignUpActivity::class.java).apply {
                    activity.nextIntent?.also {  putExtra("action_next_intent",it) }
                },10001)
            }
        }
    }
}
