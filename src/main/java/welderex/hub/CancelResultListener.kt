package welderex.hub

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Cancel button of ActivityHelper.showConfirm: the action gets the dialog and BUTTON_NEGATIVE and
 * decides itself whether to dismiss; without an action the dialog is only dismissed.
 */
class CancelResultListener(
    private val action: ((DialogInterface?, Int) -> Unit)?,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        action?.invoke(dialog, DialogInterface.BUTTON_NEGATIVE) ?: dialog.dismiss()
    }
}
