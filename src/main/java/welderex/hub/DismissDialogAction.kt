/*
 * Dismisses the dialog it is given, and does nothing when it is null.
 */
package welderex.hub

import android.content.DialogInterface

object DismissDialogAction : (DialogInterface?) -> Unit {

    override fun invoke(p1: DialogInterface?) {
        p1?.dismiss()
    }

}
