/*
 * Dialog click callback that only dismisses the dialog and ignores the button index.
 */
package welderex.hub

import android.content.DialogInterface

object AlertDismissAction : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
