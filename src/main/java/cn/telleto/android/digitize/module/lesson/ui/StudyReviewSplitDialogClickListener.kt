package cn.telleto.android.digitize.module.lesson.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.repo.database.api.DBReviewApi

/**
 * Confirm action of the clear-review dialog on [StudyReviewFragmentSplit]: removes the book's
 * review plan and reloads the screen.
 */
class StudyReviewSplitDialogClickListener(val fragment: StudyReviewFragmentSplit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        DBReviewApi.removeReviewPlan(fragment.getBookId())
        fragment.onPlanConfirmed(true)
    }
}
