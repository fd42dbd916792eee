package welderex.hub

import android.content.DialogInterface

/**
 * Dismisses the given dialog when invoked; a null dialog is ignored.
 */
object DismissDialogAction5 : (DialogInterface?) -> Unit {
	override fun invoke(dialog: DialogInterface?) {
		dialog?.dismiss()
	}
}
