/*
 * Loads what an exam result share screen shows for one book: the current review plan, the study
 * book, the plan's word ids, word lists grouped under SparseArray keys, and several counts queried
 * directly from table_learning_info for the logged-in user and today's start time. loadExamData
 * must run first. It assigns the lateinit categoryChildBean and bookEntity and fills sortedUwids,
 * and calculateStarsToday reads all three. All work runs on the IO dispatcher. Counters are plain
 * fields written from that thread, and the word lists reach observers through resultLiveData.
 * calculateStarsToday then saves star statements per familiarity level and returns today's star
 * total on the main thread.
 */
package cn.telleto.android.digitize.module.lesson.vm

import android.database.Cursor
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.impl.DaoReviewPlanImpl
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExamResultShareViewModel : BaseViewModel() {
    /**
     * Assigned only inside loadExamData once a non-null review plan is found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var categoryChildBean: ReviewCategoryChildBean

    //用于界面显示的
    var mainTaskCount = 0//主学任务个数
    var extraTaskCount = 0//复习任务个数
    var totalWordCount = 0//学习的总词汇数
    var phaseStarCount = 0//当前学习阶段获得的星星数
    var pendingCount = 0//待巩固的词汇数

    /**
     * Holds the SparseArray returned by getReviewPlanWords or getLimitedReviewWords, keyed by int
     * with a list of word id strings per key; set with postValue because the writer runs on the IO
     * dispatcher.
     */
    val resultLiveData = MutableLiveData<SparseArray<ArrayList<String>>>()

    /**
     * Distinct zero_time strings recorded for the current user under the plan's indexkey as
     * source; replaced, not appended to, on each successful load, and stays null until the first
     * one.
     */
    var zeroTimes: ArrayList<String>? = null

    /**
     * Assigned in loadExamData only when the book lookup succeeds, after categoryChildBean has
     * already been set.
     */
    lateinit var bookEntity: StudyBookEntity

    /**
     * Cleared and refilled on every load that gets past the plan and book lookups, even if the
     * word lists later come back null.
     */
    val currentLearningUwids = ArrayList<String>()

    /**
     * Words under key 4 followed by words under key 5; while null, calculateStarsToday saves no
     * star statements.
     */
    var sortedUwids: MutableList<String>? = null


    fun calculateStarsToday(callback: (Int) -> Unit) {
        var phaseMode by SharedPreferenceApi("140_${bookEntity.dtype}", 0)
        viewModelScope.launch(Dispatchers.IO) {
            sortedUwids?.let {
                // Each pair is (uwid, highest familiarity level); one star statement is saved for
                // every level from 1 up to but not including that level. For example, a level of 4
                // saves levels 1, 2 and 3, and a level of 1 or below saves nothing. The source id
                // is dtype when it is non-null, otherwise bookId, as a string.
                DBStudyBookApi.getFamiliarLevels(allUwids = ArrayList(it))?.forEach { pairValue ->
                    val maxFamilarLevel = pairValue.second
                    val uwid = pairValue.first
                    if (maxFamilarLevel > 1) {
                        for (familarLevel in 1 until maxFamilarLevel) {
                            WelderexLogApi.info(BaseViewModel.TAG, "背单词，给星星，uwid:$uwid，结果熟悉度:$maxFamilarLevel，保存熟悉度：$familarLevel")
                            DBCommonStarApi.saveStarStatement(
                                familarLevel, false, (bookEntity.dtype
                                    ?: bookEntity.bookId).toString(), uwid
                            )
                        }
                    }
                }
            }
            // Read after the saving loop in the same coroutine, so the total already includes the
            // statements just written.
            var todayReviewStars = DBCommonStarApi.getTodayStarCount(
                dtype = (bookEntity.dtype ?: bookEntity.bookId).toString()
            )
            // Switches to the main thread so the callback can touch UI state.
            launch(Dispatchers.Main) {
                callback(todayReviewStars)
            }
        }
    }

    /**
     * Runs on the IO dispatcher. retryCallback is invoked from that thread when there is no plan,
     * no book or no word data.
     */
    fun loadExamData(bookId: String, phase: Int?, retryCallback: (() -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Without a plan, no field is touched and the caller is asked to retry.
            val childBean = DBReviewApi.getCurrentReviewPlan(bookId)
            if (childBean == null) {
                retryCallback?.invoke()
                return@launch
            }
            categoryChildBean = childBean
            // If the book is missing, categoryChildBean has already been replaced but bookEntity
            // keeps its previous value, if any.
            bookEntity = DBStudyBookApi.getStudyBook(bookId) ?: run {
                retryCallback?.invoke()
                return@launch
            }
            val allUwids = DBReviewApi.getCurrentReviewWords(
                categoryChildBean.indexkey.toString(), false
            )
            currentLearningUwids.clear()
            if (allUwids != null) {
                currentLearningUwids.addAll(allUwids)
            }

            // Yields null when the plan has no word id list, which sends the flow to the retry
            // branch at the end.
            val resultData = withContext(Dispatchers.IO) {
                allUwids?.let {
                    // A stored mode of 0 (also the default) selects getReviewPlanWords with a null
                    // last argument; any other value selects getLimitedReviewWords. Both are
                    // limited by the plan's limit.
                    var phaseMode by SharedPreferenceApi("140_$bookId", 0)
                    val sparseArray = if (phaseMode == 0) {
                        DBReviewApi.getReviewPlanWords(
                            categoryChildBean.limit, categoryChildBean.indexkey.toString(),
                            it, null
                        )
                    } else {
                        DBReviewApi.getLimitedReviewWords(
                            categoryChildBean.limit, categoryChildBean.indexkey.toString(),
                            it
                        )
                    }
                    sparseArray
                }
            }

            if (resultData != null) {
                // Filled from DBReviewApi.getStudyDayCount for this book id.
                totalWordCount = DBReviewApi.getStudyDayCount(bookId)

                val indexkey = categoryChildBean.indexkey.toString()

                //获取当前学习节点下学习过的日期
                val userId = WelderexAppAccountApi.getCurrentLoginUserUid()
                // Collected in a local list and published only after the cursor is closed, so a
                // failed query leaves zeroTimes empty rather than partly filled; the exception is
                // only logged.
                val tempZeroTimes = ArrayList<String>()
                var dateCursor: Cursor? = null
                try {
                    BaseApplication.getInstance()
                    val database = AppDBApi.getDatabase(false)
                    dateCursor = database?.rawQuery(
                        "select distinct zero_time from table_learning_info where uid=? and source=?;",
                        arrayOf(userId, indexkey)
                    )
                    // Rows are read only when the cursor exists and has data, taking column 0 of
                    // each.
                    if (WelderexAppDBApi.isCursorNotEmpty(dateCursor)) {
                        dateCursor!!.moveToFirst()
                        while (!dateCursor.isAfterLast) {
                            tempZeroTimes.add(dateCursor.getString(0))
                            dateCursor.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(dateCursor)
                }
                this@ExamResultShareViewModel.zeroTimes = tempZeroTimes

                // A key with no list counts as 0.
                mainTaskCount = resultData[9]?.size ?: 0
                extraTaskCount = resultData[0]?.size ?: 0

                //获取当前学习节点获得的星星数
                phaseStarCount = run {
                    if (allUwids != null) {
                        // A null phase becomes -1, which takes the branch without a source filter
                        // below.
                        val currentPhase = phase ?: -1
                        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                        // Positive phases restrict the count to source = bookId; zero, negative or
                        // null phases count across all sources with type other than 1.
                        if (currentPhase > 0) {
                            if (allUwids.isNotEmpty()) {
                                // zero_time is stored in seconds, so today's start in milliseconds
                                // is divided by 1000. For example, 1700000000000 ms gives
                                // "1700000000".
                                val zeroTime = (LocalTimeUtil.getTodayStartMillis() / 1000).toString()
                                //拼出 uwid in (...) 的取值列表
                                val uwidClause = StringBuilder("(")
                                for (uwid in allUwids) {
                                    uwidClause.append(uwid)
                                    uwidClause.append(",")
                                }
                                uwidClause.deleteCharAt(uwidClause.length - 1)
                                uwidClause.append(")")
                                var cursor: Cursor? = null
                                try {
                                    BaseApplication.getInstance()
                                    val database = AppDBApi.getDatabase(false)
                                    // Phase 999 counts every type above 1; any other positive
                                    // phase must match type exactly. Both count only rows with
                                    // status "1".
                                    cursor = if (currentPhase == 999) {
                                        val sql =
                                            "select count(*) from table_learning_info where uid=? and source=? and zero_time=? and status=? and type>1 and uwid in $uwidClause;"
                                        database?.rawQuery(sql, arrayOf(uid, bookId, zeroTime, "1"))
                                    } else {
                                        val sql =
                                            "select count(*) from table_learning_info where uid=? and source=? and zero_time=? and status=? and type=? and uwid in $uwidClause;"
                                        database?.rawQuery(
                                            sql,
                                            arrayOf(uid, bookId, zeroTime, "1", currentPhase.toString())
                                        )
                                    }
                                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                        cursor!!.moveToFirst()
                                        return@run cursor.getInt(0)
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
                                } finally {
                                    WelderexAppDBApi.closeCursor(cursor)
                                }
                            }
                        } else {
                            if (allUwids.isNotEmpty()) {
                                val zeroTime = (LocalTimeUtil.getTodayStartMillis() / 1000).toString()
                                val uwidClause = StringBuilder("(")
                                for (uwid in allUwids) {
                                    uwidClause.append(uwid)
                                    uwidClause.append(",")
                                }
                                uwidClause.deleteCharAt(uwidClause.length - 1)
                                uwidClause.append(")")
                                var cursor: Cursor? = null
                                try {
                                    BaseApplication.getInstance()
                                    val database = AppDBApi.getDatabase(false)
                                    val sql =
                                        "select count(*) from table_learning_info where uid=? and zero_time=? and type!=? and status=? and uwid in $uwidClause;"
                                    // Counts today's rows for these words with status "1" and type
                                    // other than "1", whatever their source.
                                    cursor = database?.rawQuery(sql, arrayOf(uid, zeroTime, "1", "1"))
                                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                        cursor!!.moveToFirst()
                                        return@run cursor.getInt(0)
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
                                } finally {
                                    WelderexAppDBApi.closeCursor(cursor)
                                }
                            }
                        }
                    }
                    0
                }

                //获取当前学习阶段的待巩固的词汇数
                pendingCount = run {
                    if (allUwids != null) {
                        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                        if (allUwids.isNotEmpty()) {
                            val zeroTime = (LocalTimeUtil.getTodayStartMillis() / 1000).toString()
                            val uwidClause = StringBuilder("(")
                            for (uwid in allUwids) {
                                uwidClause.append(uwid)
                                uwidClause.append(",")
                            }
                            uwidClause.deleteCharAt(uwidClause.length - 1)
                            uwidClause.append(")")
                            var cursor: Cursor? = null
                            try {
                                BaseApplication.getInstance()
                                val database = AppDBApi.getDatabase(false)
                                val sql =
                                    "select count(*) from table_learning_info where uid=? and type>? and zero_time=? and uwid in $uwidClause;"
                                cursor = database?.rawQuery(sql, arrayOf(uid, 1.toString(), zeroTime))
                                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                    cursor!!.moveToFirst()
                                    return@run cursor.getInt(0)
                                }
                            } catch (e: Exception) {
                                WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
                            } finally {
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                        }
                    }
                    0
                }

                //查询今日未熟悉的词汇数，结果未使用
                if (allUwids != null) {
                    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    val zeroTime = (LocalTimeUtil.getTodayStartMillis() / 1000).toString()
                    val uwidClause = StringBuilder("(")
                    for (uwid in allUwids) {
                        uwidClause.append(uwid)
                        uwidClause.append(",")
                    }
                    uwidClause.deleteCharAt(uwidClause.length - 1)
                    uwidClause.append(")")
                    var cursor: Cursor? = null
                    try {
                        BaseApplication.getInstance()
                        val database = AppDBApi.getDatabase(false)
                        val sql =
                            "select count(*) from table_learning_info where uid=? and source=? and zero_time=? and status=? and uwid in $uwidClause;"
                        // Filters on source = bookId and status "0" for today's rows.
                        cursor = database?.rawQuery(sql, arrayOf(uid, bookId, zeroTime, "0"))
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            cursor.getInt(0)
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }

                // Key 4 words come first, then key 5 words, and this order is what
                // calculateStarsToday later iterates.
                val temp = ArrayList<String>()
                resultData[4]?.let { temp.addAll(it) }
                resultData[5]?.let { temp.addAll(it) }
                sortedUwids = temp.toMutableList()
                // Posted only after every counter, zeroTimes and sortedUwids are assigned, so an
                // observer reacting to it finds them filled.
                resultLiveData.postValue(resultData)
            } else {
                // Reached when no word lists came back, including when the plan had no word ids;
                // the counters keep their previous values.
                retryCallback?.invoke()
            }
        }
    }

    companion object {
        val TAG: String by lazy { "ExamResultShareViewModel" }
    }
}
