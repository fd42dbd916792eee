/*
 * Handles the buttons of the delete confirmation for a review plan. The positive button removes
 * the plan, reports false to the window's confirmListener and closes both windows; any other
 * button only closes both.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.DialogInterface

import cn.telleto.android.digitize.repo.database.api.DBReviewApi

internal class ReviewPlanDeleteDialogListener(
    private val window: ReviewPlanEditWindow
) : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            window.let {
                // A null category or indexkey leaves the let block early, so nothing is removed
                // and neither the dialog nor the window is dismissed.
                val planId = it.category?.indexkey ?: return@let
                DBReviewApi.removeReviewPlan(planId)
                window.confirmListener?.onPlanConfirmed(false)
                dialog?.dismiss()
                it.dismiss()
            }
        } else {
            dialog?.dismiss()
            window.dismiss()
        }
    }
}
