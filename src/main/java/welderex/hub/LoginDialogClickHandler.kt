/*
 * Handles a dialog click by starting a one-key login session. The session uses the stored
 * activity, intent, title and content, plus the login bean's flashmob and flashticket.
 */
package welderex.hub

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.welderex.account.repo.network.pojo.AccountLoginBean

class LoginDialogClickHandler(
    private val activity: Activity,
    private val title: String?,
    private val content: String?,
    private val intent: Intent,
    private val loginBean: AccountLoginBean
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        OneKeyLoginSession.start(
            activity,
            intent,
            title,
            content,
            null,
            loginBean.flashmob,
            loginBean.flashticket,
        )
        // A null dialog is allowed; the login session has already started.
        dialog?.dismiss()
    }
}
