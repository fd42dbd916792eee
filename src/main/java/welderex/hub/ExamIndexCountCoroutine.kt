/*
 * Recomputes star statements for a word book and reports the counts. It looks up familiarity
 * scores for the view model's remaining words and saves a statement for each level below every
 * score. It then posts the book's total star data to LiveData and passes today's star count to the
 * callback on the main thread.
 */
package welderex.hub

import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import cn.telleto.android.digitize.repo.database.api.StudyBookRepository
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.countExamIndex(
    viewModel: ExamIndexViewModel,
    countCallback: (Int) -> Unit
) {
    val remainingWords: List<String>? =
        viewModel.remainingWords

    // Pairs of (uwid, familiarity) for the remaining words
    val familiarityPairs =
        remainingWords?.let {
            StudyBookRepository.StudyBookOperations.queryFamiliarities(it)
        }

    familiarityPairs?.forEach { (uwid, score) ->
        val isRepeatedWord = score > 1

        // A score of n saves levels 1 through n-1, so a score of 3 writes levels 1 and 2. Scores
        // of 0 or 1 write nothing, and a null word list skips the loop.
        if (isRepeatedWord) {
            for (familiarity in 1 until score) {
                WelderexLogApi.info(
                    BaseRepository.tag,
                    "背单词，给星星，uwid:$uwid，结果熟悉度:$score，保存熟悉度：$familiarity"
                )

                StarStatementDao.saveBdcStatement(
                    familiarity,
                    false,
                    viewModel.bookId.toString(),
                    uwid
                )
            }
        }
    }

    var todayStarCount =
        StarStatementDao.getStarCountTodayByDtype(
            viewModel.bookId.toString()
        )

    val totalStarExamData =
        StarStatementDao.getStarCountByModuleAndDtype(
            "bdc",
            viewModel.bookId.toString()
        )
    viewModel.countData.postValue(totalStarExamData)

    // Both counts are read on the calling dispatcher; only the callback moves to Main.
    launch(Dispatchers.Main) {
        countCallback.invoke(todayStarCount)
    }
}
