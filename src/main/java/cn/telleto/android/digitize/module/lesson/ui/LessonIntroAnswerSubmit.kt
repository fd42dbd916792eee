package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.repo.network.ApiRequests
import welderex.hub.saveContent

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
        val dtype = activity.dtype!!
        val checkedBookId = bookId!!
        ApiRequests.Api.downloadFileBytes(requestBody).let { contentBytes ->
            saveContent(dtype, checkedBookId, contentBytes)
        }
    }
}
