/*
 * Looks up the current review plan for word. A found plan is posted to selectedCategory, and
 * loading is set to whether a plan was found.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.database.api.DBReviewApi

import kotlinx.coroutines.CoroutineScope

internal class ReviewCategoryCoroutine(
    private val word: String,
    private val viewModel: ReviewCategoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val reviewPlan = DBReviewApi.getCurrentReviewPlan(word)
        reviewPlan?.let {
            viewModel.selectedCategory.postValue(it)
        }
        viewModel.loading.set(reviewPlan != null)
    }
}
