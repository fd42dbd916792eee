/*
 * Handles the delete-confirmation alert: a positive press removes the book's review plan and
 * reports it, and any press closes both the alert and the edit dialog.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.repo.database.api.DBReviewApi

/**
 * @desc：确认删除当前教材复习计划
 */
class ConfirmDeleteAction(private val dialog: BookPlanEditDialog) : (DialogInterface?, Int) -> Unit {
    /**
     * The parameter dialog is the alert, while this.dialog is the owning BookPlanEditDialog, so
     * the two dismiss calls close different windows.
     */
    override fun invoke(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                DBReviewApi.removeReviewPlan(this.dialog.bookId)
                this.dialog.resultCallback?.invoke(this.dialog.bookId, false)
                dialog?.dismiss()
                this.dialog.dismiss()
            }
            else -> {
                dialog?.dismiss()
                this.dialog.dismiss()
            }
        }
    }
}
