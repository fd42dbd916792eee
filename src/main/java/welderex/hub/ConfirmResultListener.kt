package welderex.hub

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Confirm button of ActivityHelper.showConfirm: the action gets the dialog and BUTTON_POSITIVE and
 * decides itself whether to dismiss; without an action the dialog is only dismissed.
 */
class ConfirmResultListener(
    private val action: ((DialogInterface?, Int) -> Unit)?,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        action?.invoke(dialog, DialogInterface.BUTTON_POSITIVE) ?: dialog.dismiss()
    }
}
