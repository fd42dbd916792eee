/*
 * Builds the bookshelf state for one book. It parses that book's reading-plan JSON and sets each
 * plan's passed, unlocked, date and star fields from the current user's reading history and star
 * records. It then fills the summary counters. Each call to loadReadPlanList does all of this in
 * one coroutine, writing the plain Int and String fields first and posting readPlanList last, so
 * observers of readPlanList can read the counters when the list arrives.
 */
package cn.telleto.android.digitize.module.reader.vm

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ReadPlanInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
import cn.telleto.android.digitize.repo.database.impl.DBCommonStarImpl
import cn.telleto.android.digitize.repo.database.impl.DaoReadingHistoryImpl
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch
import org.sqlite.database.sqlite.SQLiteDatabase

class ReadBookshelfViewModel: BaseViewModel() {

    /**
     * 总获得星数
     */
    var totalStarCount: Int = 0

    /**
     * 已通过的计划数
     */
    var passedPlanCount: Int = 0

    /**
     * 词汇总量
     */
    var totalWordCount: Int = 0

    /**
     * 累计打卡天数
     */
    var totalCheckInDays: Int = 0

    /**
     * 当前是连续第几天打卡
     */
    var continuousCheckInDays: Int = 0

    /**
     * Plans of the most recently loaded book, posted once per loadReadPlanList call after every
     * counter above is updated.
     */
    val readPlanList = MutableLiveData<List<ReadPlanInfo>>()

    /**
     * 用户阅读总时长 - 值
     */
    var totalDurationValue: String = "0分钟"

    /**
     * 用户阅读总时长 - 单位
     */
    var totalDurationUnit: String = "秒"

    /**
     * 加载阅读计划列表
     */
    fun loadReadPlanList(bookId: String) {
        // Each call starts a new coroutine tied to the ViewModel's lifetime, and overlapping calls
        // overwrite the same fields and list.
        viewModelScope.launch {

            // A missing or empty plan file parses to null, taken as no plans: an empty list is posted.
            val bookListVO = getDictString(
                bookId + ".json",
                ".reading"
            ).run {
                gson.fromJson<List<ReadPlanInfo>>(
                    this,
                    object : TypeToken<List<ReadPlanInfo>>() {}.type
                )
            } ?: emptyList()

            bookListVO.forEach {

                // Every plan starts locked. Only passed plans and, further down, the first
                // unpassed plan get unlocked.
                it.unlocked = false

                DaoReadingHistoryImpl.getReadingHistory(
                    WelderexAppAccountApi.getCurrentLoginUserUid(),
                    it.id.toString()
                ).run {
                    // A plan passes when its history rows reach qustionCount: 12 rows against 10
                    // questions passes, and with 0 questions even an empty history passes.
                    it.passed = this.size >= it.qustionCount
                    if (it.passed) it.unlocked = true
                    // passedDate is the latest modifyTime, multiplied by 1000 before formatting as
                    // month-day, and it stays null when the plan has no history rows.
                    it.passedDate = this.maxOfOrNull {
                        it.modifyTime
                    }?.run {
                        LocalTimeUtil.formatTime(this*1000, "MM-dd")
                    }
                }

                it.starsGet = DBCommonStarApi.getStarCountByDtype2(
                    "5041", it.id.toString()
                )
            }

            // Unlocks the first plan in file order that has not passed. When every plan has
            // passed, find yields null and nothing changes.
            with(bookListVO.find {
                !it.passed
            }) {
                this?.unlocked = true
            }

            // 当前用户在模块 5041 下获得的星数总和
            totalStarCount = synchronized(DBCommonStarImpl.Companion) {
                // The lock on DBCommonStarImpl.Companion is held for the whole log, query and
                // close sequence.
                WelderexLogApi.nLog(
                    DBCommonStarImpl.getTag() + " getStarCountByDtype() uid: " +
                        WelderexAppAccountApi.getCurrentLoginUserUid() + " module = 5041"
                )
                // The cursor is closed in finally on every path, and any exception is logged and
                // counts as 0 stars.
                var cursor: Cursor? = null
                try {
                    BaseApplication.getInstance()
                    val database: SQLiteDatabase? = AppDBApi.getDatabase(true)
                    cursor = database?.rawQuery(
                        "select sum(score) as scoreTotal from table_star_statement where uid=? and module=?;",
                        arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), "5041")
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor?.moveToFirst()
                        cursor?.getInt(0) ?: 0
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DBCommonStarImpl.getTag(), e)
                    0
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            // Counted after the loop, so it matches the passed flags of the posted list.
            passedPlanCount = bookListVO.count {
                it.passed
            }
            LocalTimeUtil.splitDuration(
                WelderexAppEnvApi.getTotalPageDuration(1)
            ).run {
                totalDurationValue = first
                    .toLong().toString()
                totalDurationUnit = second
            }
            continuousCheckInDays = WelderexAppEnvApi.getContinuousCheckInDays(
                1
            )
            totalCheckInDays = WelderexAppEnvApi.getTotalCheckInDays(
                1
            )
            // Sums wordCount over every plan, locked or not, so an empty plan file gives 0.
            totalWordCount = bookListVO.run {
                var total = 0
                forEach {
                    total += it.wordCount
                }
                total
            }

            readPlanList.postValue(bookListVO.toList())
        }
    }
}
