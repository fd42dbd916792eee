/*
 * Supplies a dialog click handler that dismisses the dialog, if one is given, and then opens the
 * account module for the interface's context.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

internal fun addScbDialogListener(bji: BaseJsInterface): Function1<DialogInterface?, Unit> = { di ->
    di?.dismiss()
    BaseApplication.getApplication2()
    BaseApplication.openAccountModule(bji.context,null,null,null)
}
