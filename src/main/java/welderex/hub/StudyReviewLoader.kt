/*
 * Prepares and opens a study review on StudyReviewFragmentSplit. On the IO dispatcher it records
 * an event with the book title, binds the per-book stay-in-review preference, and reads word lists
 * by type key. On Main, a visible share button leads to the add-plan dialog. Otherwise the current
 * server time is stored as the latest exam time and review starts, with ExamQuizSettingDialog
 * shown first when words are pending and the preference is not set. refreshReviewData runs after
 * the whole block returns.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import com.welderex.framework.api.WelderexAppEnvApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cn.telleto.android.digitize.repo.system.DBPreferenceApi

// load study review data
suspend fun StudyReviewFragmentSplit.loadStudyReview() {
    withContext(Dispatchers.IO) {
        reviewViewModel.unitInfo.value?.bookInfo?.title?.let { title ->
            EventTracker.getInstance().onEvent(title, "app_30_")
        }
        // Bound to the key "139_<bookId>", so the dialog's choice is read back on later calls for
        // the same book.
        var stayInReview by PreferenceDelegate("139_${getBookId()}", false)
        val list9: List<String>? = reviewViewModel.listsByType()?.get(8)
        val list7 = reviewViewModel.listsByType()?.get(7)
        val list8 = reviewViewModel.listsByType()?.get(9)
        val list5 = reviewViewModel.listsByType()?.get(5)
        val list4 = reviewViewModel.listsByType()?.get(4)
        val list1 = reviewViewModel.listsByType()?.get(1)
        list4?.size
        list5?.size

        val words: MutableList<String> = mutableListOf()
        list9?.let(words::addAll)
        list7?.let(words::addAll)
        list1?.let(words::removeAll)
        // The Main block returns once the dialog is shown, so refreshReviewData can run before the
        // user dismisses it.
        withContext(Dispatchers.Main) {
        if (dataBinding.btnReviewHomeShare.visibility == View.VISIBLE) {
            showAddPlanDialog()
        } else {
            DBPreferenceApi.putValue(
                "sw_gjxhdzd_10010",
                "exam_latest_time${getBookId()}",
                WelderexAppEnvApi.getServertime()?.toString() ?: ""
            )

            // 未设置停留复习且有待测词时，弹出测验设置框
            if (!stayInReview && (!list7.isNullOrEmpty() || !list9.isNullOrEmpty())) {
                val wordSettingDialog = ExamQuizSettingDialog.newInstance(getBookId())

                wordSettingDialog.show(childFragmentManager, "ExamQuizSettingDialog${getBookId()}")
                // On dismiss the chosen flag is stored and review starts with false, because this
                // branch needs at least one of list7 or list9 to be non-empty.
                wordSettingDialog.dismissCallback = {
                    stayInReview = it.stayInReview
                    startReview(list7.isNullOrEmpty() && list9.isNullOrEmpty())
                }
            } else {
                // startReview receives true only when list7 and list9 are both null or empty.
                startReview(list7.isNullOrEmpty() && list9.isNullOrEmpty())
            }
        }
        }
    }
    refreshReviewData()
}
