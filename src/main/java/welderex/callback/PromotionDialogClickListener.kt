/*
 * Handles a click on the promotion dialog: kind 0 dismisses it, and any other kind calls the
 * dialog's onViewReady.
 */
package welderex.callback

import android.view.View

import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog

class PromotionDialogClickListener(
    private val dialog: AppPromotionPageDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.onViewReady()
            }
        }
    }
}
