package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.network.RequestApi

/**
 * Passes the fragment's dtype, the bookId and the content got for requestBody to saveContent.
 */
class FallibilityAnswerSubmit(
        private val fragment: FallibilityGameFragment,
        private val bookId: String?,
        private val requestBody: String
) {
    fun submit() {
        // A null dtype or bookId throws NullPointerException before any download starts.
        val dtype = fragment.dtype!!
        val checkedBookId = bookId!!
        RequestApi.downloadFileBytes(requestBody).let { contentBytes ->
            DBResourceApi.saveProductResource(dtype, checkedBookId, contentBytes)
        }
    }
}
