/*
 * Closes the passed dialog when there is one, then opens the account module from the owning
 * fragment's activity with the other arguments null.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

internal class LoginRedirectAction(private val owner: DialogWordShowMultiChn) : (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        BaseApplication.getApplication2().openAccountModule(owner.activity, null, null, null)
    }
}
