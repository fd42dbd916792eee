/*
 * Dialog callback that closes the dialog, if there is one, and then opens the account module from
 * the JavaScript interface's context with no extra arguments.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

private class DismissDialogAction(
    private val bji: BaseJsInterface
) : ((DialogInterface?) -> Unit) {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        BaseApplication.getApplication2()
        BaseApplication.openAccountModule(bji.context, null, null, null)
    }
}
