/*
 * Turns a view click into a dialog button callback on the held dialog: modes 0 and 2 report
 * BUTTON_NEGATIVE, and mode 1 or any other value reports BUTTON_POSITIVE. A null action makes the
 * click do nothing.
 */
package welderex.callback

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogWhichButtonClickListener(
    val action: ((AlertDialog, Int) -> Unit)?,
    val dialog: AlertDialog,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> action?.invoke(dialog, DialogInterface.BUTTON_NEGATIVE)
            1 -> action?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
            2 -> action?.invoke(dialog, DialogInterface.BUTTON_NEGATIVE)
            else -> action?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
        }
    }

}
