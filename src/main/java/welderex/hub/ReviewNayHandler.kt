/*
 * Handles a negative review answer: records it and saves review state on the IO dispatcher, then
 * flips the current card and adds it to the adapter again.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 协程处理复习结果否操作
internal suspend fun ReviewStudyActivity.handleReviewNay() {
    WelderexLogApi.info(tag, "btnReviewResultNay:Click " + System.currentTimeMillis())
    // Both calls run in order and finish before flipCard is called.
    withContext(Dispatchers.IO) {
        viewModel.recordNayResult()
        viewModel.saveReviewState(false)
    }

    flipCard(viewModel.currentIndex, false) {
        cardAdapter?.getItem(viewModel.currentIndex)?.let {
            cardAdapter?.addData(it)
            viewModel.adapterItemCount = cardAdapter?.itemCount ?: 0
        }
    }
}
