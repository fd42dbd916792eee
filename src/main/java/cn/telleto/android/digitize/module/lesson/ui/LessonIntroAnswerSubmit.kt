package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.network.RequestApi

/**
 * Passes the activity's dtype, the bookId and the content got for requestBody to saveContent.
 */
class LessonIntroAnswerSubmit(
        private val activity: LessonIntroductionActivity,
        private val bookId: String?,
        private val requestBody: String
) {
    fun submit() {
        // A null dtype or bookId throws NullPointerException before any download starts.
        val dtype = activity.productDtype!!
        val checkedBookId = bookId!!
        RequestApi.downloadFileBytes(requestBody).let { contentBytes ->
            DBResourceApi.saveProductResource(dtype, checkedBookId, contentBytes)
        }
    }
}
