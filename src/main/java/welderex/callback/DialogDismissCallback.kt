package welderex.callback

import android.content.DialogInterface

/**
 * Dialog button that only closes its dialog; kind tells the callers apart.
 */
class DialogDismissCallback(val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
