/*
 * After a 900 ms pause, tries to play the word's pronunciation for the adapter's current page.
 * When there is nothing to play, it hands off to doPlay at the next position, and the retry
 * callback bounds how far that chain goes.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter
import kotlinx.coroutines.delay

internal class ReviewCardDelayJob(
    private val adapter: ReviewStudyCardAdapter,
    private val word: String,
    private val position: Int,
) {
    suspend fun run() {
        delay(900)
        with(adapter) {
            // An indexOfKey result below 0 means the current page has no pronunciation adapter, so
            // play moves straight to position + 1.
            if (pronounceAdapters.indexOfKey(currentPosition) >= 0) {
                val pronunce = pronounceAdapters[currentPosition]
                val next: (Boolean) -> Unit = ReviewCardRetryCallback(position, this, word)
                if (pronunce?.playSoundViews?.isNotEmpty() == true) {
                    pronunce?.playSoundViews?.let { listener?.onResult(word, it) }
                    next(true)
                } else next(false)
            } else doPlay(position + 1, word)
        }
    }

    class ReviewCardRetryCallback(
        private val position: Int,
        private val adapter: ReviewStudyCardAdapter,
        private val word: String,
    ) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            // Retries at the next position only on failure and only while position is below 10, so
            // a chain starting at 0 stops after position 10.
            if (!result && position < 10) adapter.doPlay(
                position = position + 1,
                word = word
            )
        }
    }
}
