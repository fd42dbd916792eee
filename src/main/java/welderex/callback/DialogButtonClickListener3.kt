/*
 * Decides, per mode, whether a dialog button click dismisses the dialog, runs the caller's
 * callback with the dialog, or does both.
 */
package welderex.callback

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog

class DialogButtonClickListener3(private val callback: ((dialog: AppCompatDialog) -> Unit)?,
                                 private val dialog: AlertDialog, private val mode: Int) : View.OnClickListener {

    /**
     * Using [mode] to set different function.
     *      * 0: 有回调时执行回调，否则关闭对话框
     *      * 1: 只执行事件回调
     *      * 2: 关闭对话框后执行事件回调
     */

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // A present callback replaces dismissal, so the dialog stays open unless the
                // callback closes it.
                if (callback == null) dialog.dismiss() else callback.invoke(dialog)
            }
            1 -> callback?.invoke(dialog)
            else -> {
                dialog.dismiss()
                callback?.invoke(dialog)
            }
        }
    }

    /**
     * This two-argument form, taking the dialog first, defaults to mode 2: dismiss, then run the
     * callback.
     */
    constructor(dialog: AlertDialog, callback: ((dialog: AppCompatDialog) -> Unit)?) : this(callback, dialog, 2)
}
