/*
 * Dialog callback that first runs the optional retry callback, then dismisses the given dialog if
 * it is non-null.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.DialogInterface

class PurchaseFailedDialogListener(
    private val retryCallback: (() -> Unit)?
) : (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        retryCallback?.invoke()
        di?.dismiss()
    }
}
