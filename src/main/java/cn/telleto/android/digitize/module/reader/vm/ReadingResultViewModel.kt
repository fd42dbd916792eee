/*
 * Gathers a reader's results for one book on a background coroutine and publishes them through
 * LiveData fields for a results screen to observe. loadResultDatas reads the current user's
 * reading history and counts history rows per source with a raw query. It matches those counts
 * against a reading plan list parsed from a stored JSON file and groups the history by day.
 * Finally it posts word totals, dates, elapsed time and star data. currentTime must be set before
 * the call, since it is read inside the coroutine.
 */
package cn.telleto.android.digitize.module.reader.vm

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ReadHistoryEntity
import cn.telleto.android.digitize.pojo.ReadPlanInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
import cn.telleto.android.digitize.repo.database.impl.DaoReadingHistoryImpl
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadingResultViewModel : BaseViewModel() {

    val starCount = MutableLiveData(0)
    val finishedWordCount = MutableLiveData(0)
    val bookWordCount = MutableLiveData(0)
    val dayCount = MutableLiveData(0)
    val dateText = MutableLiveData("")
    val dateList = MutableLiveData<List<String>>()
    // Days with stars for the book, marked after dateList on the calendar.
    val starList = MutableLiveData<List<String>>()

    var currentTime = 0L

    fun loadResultDatas(bookId: String) {

        // Runs on Dispatchers.IO because of the database and file reads, which is why every result
        // is delivered with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {

            var totalWordCount = 0
            var googleFinishedBookWordCount = 0

            val readingHistory = DaoReadingHistoryImpl.getReadingHistory(
                WelderexAppAccountApi.currentLoginUserUid, null
            )

            val uid = WelderexAppAccountApi.currentLoginUserUid
            // Maps each source to the number of history rows the user has for it; on a query error
            // the exception is logged and whatever was filled so far is still returned.
            val bookFinishStatus: Map<String, Int> = run {
                val hashMap = HashMap<String, Int>()
                var cursor: Cursor? = null
                try {
                    BaseApplication.getApplication2()
                    cursor = AppDBApi.getDatabase(false)?.rawQuery(
                        "select source,count(*) from table_reading_history where uid=? group by source;",
                        arrayOf(uid)
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor?.run {
                            moveToFirst()
                            while (!isAfterLast) {
                                val bookResourceId = getString(0)
                                val questionCount = getInt(1)
                                hashMap[bookResourceId] = questionCount
                                moveToNext()
                            }
                        }
                    }
                }
                catch (e: Exception) {
                    WelderexLogApi.exception(DaoReadingHistoryImpl.TAG, e)
                }
                finally {
                    // Runs even after an exception, so the cursor is released on both paths.
                    WelderexAppDBApi.closeCursor(cursor)
                }
                return@run hashMap
            }

            val readRootKey: String by DBPreferenceApi("read_root_id", "")
            var finishedReadings: List<ReadPlanInfo>? = null
            // A missing file or bad JSON is only logged; finishedReadings then stays null and both
            // word totals stay 0.
            runCatching {
                val finishedReadingJson =
                    getDictString(readRootKey + ".json", ".reading")
                finishedReadings = getGson().fromJson<List<ReadPlanInfo>>(
                    finishedReadingJson, object : TypeToken<List<ReadPlanInfo?>?>() {}.type
                )
            }.onFailure {
                WelderexLogApi.exception(tag, it)
            }
            finishedReadings?.let { readings ->
                totalWordCount = readings.filter { it.id in bookFinishStatus.keys }.sumOf {
                    val qCount = bookFinishStatus[it.id]
                    // A plan counts as finished only when its row count equals its qustionCount:
                    // with qustionCount 10, ten rows add its wordCount and nine rows add 0. The
                    // wordCount of the finished plan whose id is bookId is also kept for
                    // bookWordCount.
                    if (qCount == it.qustionCount) {
                        it.wordCount.also { wCount ->
                            if (it.id == bookId) {
                                googleFinishedBookWordCount = wCount
                            }
                        }
                    }else{
                        0
                    }
                }
            }

            val dates = mutableMapOf<Long, MutableList<ReadHistoryEntity>>()
            readingHistory.forEach {
                // modifyTime is multiplied by 1000 before startOfDay, so it is in seconds; records
                // from the same day share one key, and the map keeps the days in first-seen order.
                val l = LocalTimeUtil.startOfDay(it.modifyTime * 1000)
                dates.getOrPut(l){ mutableListOf() }.add(it)
            }
            val dates_keys = dates.keys
            //转换一下格式
            val hours_days = LocalTimeUtil.splitDuration(currentTime)
            // Each day key is posted as its start-of-day number in decimal text, not as a
            // formatted date.
            dateList.postValue(dates_keys.map { "$it" }.toList())

            dayCount.postValue(hours_days.first.toInt())
            dateText.postValue(hours_days.second)
            finishedWordCount.postValue(totalWordCount)
            bookWordCount.postValue(googleFinishedBookWordCount)

            // The star total and the starred days are queried with the same type code and bookId.
            val totalStar = DBCommonStarApi.getStarCountByDtype2(
                "5041",
                bookId
            )
            starCount.postValue(totalStar)
            starList.postValue(DBCommonStarApi.getStarDatesByDtype2("5041", bookId))
        }
    }
}
