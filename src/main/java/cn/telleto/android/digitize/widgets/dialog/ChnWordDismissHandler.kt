/*
 * Dismiss callback for the Chinese word dialog that closes the given dialog when it is not null,
 * then always opens the account module from the dialog's activity.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

/**
 * 消失操作
 */
internal class ChnWordDismissHandler(private val dialog: DialogWordShowForChn) : (DialogInterface?) -> Unit {
    override fun invoke(d: DialogInterface?) {
        d?.dismiss()
        BaseApplication.getInstance().openAccountModule(dialog.activity, null, null, null)
    }
}
