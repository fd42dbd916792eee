package welderex.hub

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

// The cancel, confirm and close buttons of the custom confirmation dialog; the first argument
// is the dispatch index the binding passes.
class DialogCancelClickListener(
    private val id: Int,
    private val listener: Function2<DialogInterface?, Int, Unit>,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener(dialog, DialogInterface.BUTTON_NEGATIVE)
}

class DialogConfirmClickListener(
    private val id: Int,
    private val listener: Function2<DialogInterface?, Int, Unit>,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener(dialog, DialogInterface.BUTTON_POSITIVE)
}

class DialogCloseClickListener(private val dialog: AlertDialog, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
