/*
 * Wraps an AlertDialog callback as a click listener and keeps either the one-argument or the
 * two-argument function in a single untyped field. On click, the kind decides which type the field
 * is cast back to, so the kind must agree with the constructor that was used. Kinds 0, 2 and 3
 * need the one-argument form, and every other kind needs the two-argument form.
 */
package welderex.callback

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog


class DialogButtonClickListener : View.OnClickListener {

    private val function: Any
    private val dialog: AlertDialog
    private val kind: Int

    constructor(function: Function1<AlertDialog, Unit>, dialog: AlertDialog, kind: Int) {
        this.function = function
        this.dialog = dialog
        this.kind = kind
    }

    constructor(function: Function2<AlertDialog, Int, Unit>, dialog: AlertDialog, kind: Int) {
        this.function = function
        this.dialog = dialog
        this.kind = kind
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val invoker = function as Function1<AlertDialog, Unit>
                invoker.invoke(dialog)
            }
            // Two-argument callbacks also receive a button code: kind 1 passes BUTTON_NEGATIVE,
            // and the else branch passes BUTTON_POSITIVE.
            1 -> {
                val invoker = function as Function2<AlertDialog, Int, Unit>
                invoker.invoke(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
            2 -> {
                val invoker = function as Function1<AlertDialog, Unit>
                invoker.invoke(dialog)
            }
            3 -> {
                val invoker = function as Function1<AlertDialog, Unit>
                invoker.invoke(dialog)
            }
            else -> {
                val invoker = function as Function2<AlertDialog, Int, Unit>
                invoker.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
            }
        }
    } // end of onClick

} // end of DialogButtonClick
