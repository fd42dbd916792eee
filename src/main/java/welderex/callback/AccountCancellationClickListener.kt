/*
 * Handles a click on an account cancellation screen, and the kind picks what happens. Kind 0
 * closes the activity. Any other kind opens the cancellation confirm dialog, wired to an unbind
 * listener that holds the activity.
 */
package welderex.callback

import android.os.Bundle
import android.view.View

import com.welderex.policy.ui.UserAccountCancellationActivity
import com.welderex.policy.ui.UserAccountCancellationConfirmDialog
import com.welderex.policy.ui.UserAccountCancellationUnBindListener

class AccountCancellationClickListener(
    private val activity: UserAccountCancellationActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                val dialog = UserAccountCancellationConfirmDialog()
                // The dialog gets an empty Bundle as its arguments.
                val extra = Bundle()
                dialog.arguments = extra
                dialog.unBindListener = UserAccountCancellationUnBindListener(activity)
                dialog.show(activity.supportFragmentManager, "UserAccountCancellationConfirmDialog")
            }
        }
    }
}
