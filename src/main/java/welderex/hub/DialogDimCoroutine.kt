/*
 * Applies a dim amount to a dialog fragment's window; assigning the attributes back to the window
 * makes it take effect, and nothing happens while the dialog or window is null.
 */
package welderex.hub

import com.welderex.framework.base.AppBaseDialogFragment

class DialogDimCoroutine(val dialogFragment: AppBaseDialogFragment, val dimAmount: Float) {
    fun applyDim() {
        val window = dialogFragment.dialog?.window
        window?.attributes?.run {
            dimAmount = this@DialogDimCoroutine.dimAmount
            dialogFragment.dialog?.window?.attributes = this
        }
    }
}
