/*
 * Builds the current user's reading statistics and posts each one to its own view model field. It
 * counts answered history rows per source and loads the reading plans from a JSON dictionary file
 * named by a stored preference. It adds up the word counts of fully answered plans and groups the
 * history entries by time key.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReadHistoryEntity
import cn.telleto.android.digitize.pojo.ReadPlanInfo
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar

class ReadStatsLoader(private val viewModel: DictHubViewModel, private val bookId: String) {
    fun load() {
        val userId = WelderexAppAccountApi.getCurrentLoginUserUid()
        var readPlans: List<ReadPlanInfo>? = null

        val map = hashMapOf<String, Int>()
        val list = ReadHistoryQuery.queryHistory(userId, null)
        // Answered question count per reading source of the current user
        var cursor: Cursor? = null
        try {
            cursor = BaseApplication.getInstance().getDatabase(false)?.rawQuery(
                "select source,count(*) from table_reading_history where uid=? group by source;",
                arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid())
            )
            // Because the query groups by source, each source gets at most one row, so the map
            // holds one count per source id.
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                while (cursor.isAfterLast.not()) {
                    map[cursor.getString(0)] = cursor.getInt(1)
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            // On failure the map keeps the rows read so far, and plans with no entry count as
            // unread.
            WelderexLogApi.exception(BaseHubViewModel.getTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        val readRootId by PreferenceDelegate("read_root_id", "")

        runCatching {
            readPlans = viewModel.getGson().fromJson(
                viewModel.getDictString(
                    "$readRootId.json",
                    ".reading"
                ), object : TypeToken<List<ReadPlanInfo>>() {}.type
            )
        }.onFailure {
            // A missing or malformed file leaves readPlans null, so both word counts stay 0.
            WelderexLogApi.exception(BaseHubViewModel.getTag(), it)
        }

        var totalWordCount = 0
        var curBookWordCount = 0
        // Only plans whose questions were all answered count as read
        readPlans?.filter { it.id in map.keys }?.forEach {
            val count = map[it.id]
            // A plan counts only when its answered count equals qustionCount exactly: 10 questions
            // with 9 answers adds nothing.
            if (count == null || count != it.qustionCount) {
                return@forEach
            }
            totalWordCount += it.wordCount
            // The current book is found by comparing the plan id with bookId, the same id used as
            // the history source.
            if (it.id == bookId) {
                curBookWordCount = it.wordCount
            }
        }

        val historyListMap =
            mutableMapOf<Long, MutableList<ReadHistoryEntity>>()
        list.forEach {
            // The key comes from modifyTime times 1000, converted with HOUR_OF_DAY set to 0 and
            // then minute, second and millisecond cleared, so entries with equal keys share one
            // list.
            historyListMap.getOrPut(it.modifyTime.times(1000).toCalendar(Calendar.HOUR_OF_DAY, 0).apply {
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis) { arrayListOf() }.add(it)
        }

        // The first value of the pair becomes readDays as an Int, and the second becomes
        // readTimeRange.
        val readDayStats = DateUtils.countReadDays(viewModel.lastReadTimes)

        // Keys are sorted as strings, which follows time order only while every key has the same
        // number of digits.
        viewModel.readDateStrings.postValue(historyListMap.keys.let {
            it.map {
                it.toString()
            }.sorted()
        })
        viewModel.readDays.postValue(readDayStats.first.toInt())
        viewModel.readTimeRange.postValue(readDayStats.second)
        viewModel.totalWordCount.postValue(totalWordCount)
        viewModel.currentBookWordCount.postValue(curBookWordCount)
        viewModel.starCount.postValue(StarStatementDao.getStarCountByModuleAndDtype("5041", bookId))
    }
}
