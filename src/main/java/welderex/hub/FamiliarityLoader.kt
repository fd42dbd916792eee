/*
 * Records star statements for each word whose familiarity is above one, then reads today's star
 * count for the current book and passes it to the callback. The repository lookup, the saves and
 * the count all run on the caller's thread; only the callback is launched on the main dispatcher
 * in the given scope.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.database.api.StudyBookRepository
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun loadFamiliarity(
    scope: CoroutineScope,
    request: ReviewViewModel,
    callback: (starToday: Int) -> Unit
) {
    var theFinalValue = 0

    val taskUids = request.dailyTaskUids
    // When dailyTaskUids is null, nothing is saved, but today's star count is still read and
    // reported.
    val list: List<Tuple<String, Int>>? =
        if (taskUids != null)
            StudyBookRepository.getFamiliarityCounts(taskUids)
        else null

    list?.forEach { tuple ->
        val uwid = tuple.first
        val newFamiliarity = tuple.second

        if (newFamiliarity <= 1) return@forEach

        // The upper bound is exclusive, so a familiarity of 3 saves statements for levels 1 and 2
        // only, and a familiarity of 1 or less saves none.
        for (i in 1 until newFamiliarity) {

            WelderexLogApi.info(
                LogTags.main.tag(),
                "背单词，给星星，uwid:$uwid，结果熟悉度:$newFamiliarity，保存熟悉度：$i"
            )
            StarStatementDao.saveBdcStatement(
                i,
                false,
                (request.bookEntity.dtype ?: request.bookEntity.bookId).toString(),
                uwid
            )
        }

    }
    // The key is the book's dtype, or its bookId when dtype is null, as in the save above, so the
    // count matches the statements just written.
    val finalValue2 = StarStatementDao.getStarCountTodayByDtype(
        (request.bookEntity.dtype ?: request.bookEntity.bookId).toString()
    )
    theFinalValue = finalValue2

    scope.launch(Dispatchers.Main) {
        callback.invoke(theFinalValue)
    }
}
