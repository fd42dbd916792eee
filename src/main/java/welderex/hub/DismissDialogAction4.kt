/*
 * Dismisses the given dialog; a null argument is ignored.
 */
package welderex.hub

import android.content.DialogInterface

val ACTION_DISMISS_DIALOG: (DialogInterface?) -> Unit = {
    it?.dismiss()
}
