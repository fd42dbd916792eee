/*
 * Dialog click callback that starts flash login with the login bean's flashmob and flashticket,
 * passing the page tag, page name and intent it was built with.
 */
package welderex.hub

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.welderex.account.repo.network.pojo.AccountLoginBean

class LoginDialogClickListener(
    private val activity: Activity,
    private val pageTag: String,
    private val pageName: String,
    private val intent: Intent,
    private val loginBean: AccountLoginBean
) : Function1<DialogInterface?, Unit> {

    override fun invoke(dialog: DialogInterface?) {
        OneKeyLoginSession.startFlashLogin(
            activity,
            pageTag,
            pageName,
            intent,
            loginBean.flashmob,
            loginBean.flashticket
        )
        // The dialog is dismissed only after login has been started, and a null dialog is simply
        // skipped.
        dialog?.dismiss()
    }
}
