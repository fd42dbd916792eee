package cn.telleto.android.digitize.module.dict.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Confirm dialog with a message; both buttons go to posCallback, which tells them apart by the button id.
 */
object XDialogHelper {
    fun showCommonDialog(context: Context, text: String?, posCallback: (DialogInterface?, Int) -> Unit): AlertDialog {
        return AlertDialog.Builder(context)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, posCallback)
            .setNegativeButton(android.R.string.cancel, posCallback)
            .show()
    }
}
