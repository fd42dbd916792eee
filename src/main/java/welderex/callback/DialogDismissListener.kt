/*
 * Click listener that dismisses the given AlertDialog for every kind value, so the kind changes
 * nothing.
 */
package welderex.callback

import android.view.View

import androidx.appcompat.app.AlertDialog

class DialogDismissListener(val dialog: AlertDialog, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            2 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
