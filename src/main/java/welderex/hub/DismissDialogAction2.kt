/*
 * Dismisses the dialog passed in; a null dialog is ignored.
 */
package welderex.hub

import android.content.DialogInterface

object DismissDialogAction2 : (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
    }
}
