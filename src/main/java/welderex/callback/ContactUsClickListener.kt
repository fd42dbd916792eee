/*
 * Handles clicks in the contact-us dialog by kind: 0 shows a toast and copies an account string to
 * the clipboard, 1 opens the customer service dialog, and any other kind closes the dialog.
 */
package welderex.callback

import android.view.View

import com.welderex.framework.api.WelderexAppClipboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.policy.R
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.ui.ContactUsDialog

// Click actions of the contact dialog, chosen by [kind].
class ContactUsClickListener(val dialog: ContactUsDialog,val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind){
            0 -> {
                //点击复制
                WelderexAppUiApi.showToast(R.string.feedback_copy_account_name)
                WelderexAppClipboardApi.copy(dialog.getString(R.string.feedback_contact_us_weixin_account))
            }
            1 -> {
                // The service dialog needs the hosting activity; if the dialog is detached and
                // activity is null, it is neither opened nor dismissed.
                dialog.activity?.also {
                    WelderexUserPolicyApi.showContactCustomerServiceDialog(it)
                    dialog.dismiss()
                }
            }
            else -> dialog.dismiss()
        }
    }
}
