/*
 * Saves the review under the given key through DBReviewApi, passing the callback on to it.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.database.api.DBReviewApi

class SaveReviewCoroutine(
    private val reviewKey: String,
    private val callback: () -> Unit
) {
    fun run() {
        DBReviewApi.saveReview(reviewKey, callback)
    }
}
