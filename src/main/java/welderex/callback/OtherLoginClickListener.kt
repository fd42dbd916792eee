/*
 * Handles clicks on the login view, and the kind picks the action. The actions are: showing the
 * agreement or privacy document for the current app type, logging in, opening the sign-on page in
 * either mode, and, for other kinds, opening a login channel read from the clicked view's tag.
 */
package welderex.callback

import android.view.View

import com.welderex.account.ui.OtherLoginView
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

class OtherLoginClickListener(
    private val loginView: OtherLoginView,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                WelderexUserPolicyApi.showUserServicesAgreement(
                    loginView.activity,
                    WelderexAppEnvApi.atypeId.toString()
                )
            }
            1 -> {
                WelderexUserPolicyApi.showUserPrivacyPolicy(
                    loginView.activity,
                    WelderexAppEnvApi.atypeId.toString()
                )
            }
            2 -> {
                loginView.performLogin()
            }
            3 -> {
                loginView.openSignOnPage(false)
            }
            4 -> {
                loginView.openSignOnPage(true)
            }
            else -> {
                // A tag that is not a String gives null. lastLoginChannel is overwritten even
                // then, before any privacy check.
                val channel = v?.tag as? String
                loginView.lastLoginChannel = channel

                // The privacy callback runs only when a channel exists, and the channel opens only
                // when that callback returns true.
                if (channel != null && loginView.onPrivacyRequest.invoke()) {
                    loginView.openOtherLoginChannel(channel)
                }
            }
        }
    } // end of onClick
} // end of OtherLoginClick
