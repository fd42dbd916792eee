/*
 * Handles a dialog button for a review plan edit window. The positive button removes the plan and
 * closes the dialog and the window; any other button only closes both.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow

class ReviewPlanDismissListener(
    private val window: ReviewPlanEditWindow,
) : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // With no category or indexkey, the positive button leaves both open.
            window.reviewCategory?.indexkey?.let {
                DBReviewApi.removeReviewPlan(it)
                window.listener?.onEditingChanged(false)
                dialog?.dismiss()
                window.dismiss()
            }
        } else {
            dialog?.dismiss()
            window.dismiss()
        }
    }
}
