/*
 * Builds the reading-plan list for a bookshelf and the summary figures shown with it, for the
 * current user. Plan entries are parsed from a JSON dictionary string. Each entry gets its passed
 * and unlocked flags from its read history, plus a last-pass date and a star count. The first
 * unpassed plan is then unlocked, and star, duration, check-in and word totals are gathered before
 * the list is posted to readPlanList.
 */
package cn.telleto.android.digitize.module.reader.vm

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReadPlanInfo
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import welderex.hub.DictationStarStore
import welderex.hub.ReadHistoryStore
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 加载阅读计划列表
 * @param planName 书本名称
 */
internal fun ReadBookshelfViewModel.loadReadPlanListInternal(planName: String) {
    //读取计划列表
    val readListName = planName + ".json"
    val planData = getDictString(readListName, ".reading")
    // If parsing yields null, an empty list is used, so every later count and sum comes out as
    // zero.
    val bookList =
        gson.fromJson<List<ReadPlanInfo>>(planData, object : TypeToken<MutableList<ReadPlanInfo>>() {}.type)
            ?: mutableListOf<ReadPlanInfo>()
    bookList.forEach {
        it.unlocked = false

        val info2 = ReadHistoryStore.queryHistory(WelderexAppAccountApi.currentLoginUserUid, it.id.toString())
        // A plan passes once its history entries reach qustionCount: 3 entries with qustionCount 3
        // passes, 2 do not.
        if (info2.size >= it.qustionCount) {
            it.passed = true
            it.unlocked = true
        } else {
            it.passed = false
        }
        var lastPassedTime: Long? = null
        // Keeps the largest modifyTime; the first entry seeds the value, and an empty history
        // leaves it null so passedDate is null.
        info2.forEach { historyItem ->
            val currentTime = historyItem.modifyTime
            lastPassedTime = lastPassedTime ?: currentTime
            if (lastPassedTime!! < currentTime) {
                lastPassedTime = currentTime
            }
        }
        it.passedDate = lastPassedTime?.let { formatAuthority ->
            val date = Date(formatAuthority * 1000)
            val format = SimpleDateFormat("MM-dd", Locale.getDefault())
            format.format(date)
        }
        it.starsGet = DBCommonStarApi.getStarCountByDtype2("5041", it.id.toString())
    }

    //阅读计划中的第一个未通过的未锁定
    val readInfo = bookList.firstOrNull { s -> !s.passed }
    // Only this plan is unlocked beyond the passed ones; any later unpassed plans stay locked.
    readInfo?.unlocked = true

    // 汇总当前用户在模块 5041 下获得的星星总数
    var starCount = 0
    // The star query runs while holding the DictationStarStore lock; starCount stays 0 if the
    // cursor is empty or the query throws.
    synchronized(DictationStarStore) {
        WelderexLogApi.nLog(
            DictationStarStore.getTag() + " getStarCountByDtype() uid: " +
                WelderexAppAccountApi.currentLoginUserUid + " module = 5041"
        )
        var cursor: Cursor? = null
        try {
            val database = BaseApplication.instance.getDatabase(true)
            cursor = database?.rawQuery(
                "select sum(score) as scoreTotal from table_star_statement where uid=? and module=?;",
                arrayOf(WelderexAppAccountApi.currentLoginUserUid, "5041")
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor?.moveToFirst()
                if (cursor != null) {
                    starCount = cursor.getInt(0)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DictationStarStore.getTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
    }
    this.totalStarCount = starCount
    this.passedPlanCount = bookList.count { s -> s.passed }
    // The total page duration is split into a value and a unit, which are stored separately.
    val totalDurationWithSuffix = LocalTimeUtil.splitDuration(WelderexAppEnvApi.getTotalPageDuration(1))
    this.totalDurationValue = totalDurationWithSuffix.first.toString()
    this.totalDurationUnit = totalDurationWithSuffix.second
    this.continuousCheckInDays = WelderexAppEnvApi.getContinuousCheckInDays(1)
    this.totalCheckInDays = WelderexAppEnvApi.getTotalCheckInDays(1)
    this.totalWordCount = bookList.sumOf { s -> s.wordCount }

    // A new list copy is posted after all fields are set.
    this.readPlanList.postValue(bookList.toMutableList())
}
