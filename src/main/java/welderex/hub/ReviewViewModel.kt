/*
 * Loads the review screen's data for one study category on a background coroutine and publishes it
 * through reviewInfoLiveData. loadReviewData chains lookups: the review plan and book for the key,
 * the plan's word ids, then a SparseArray that groups those ids by integer key, built by one of
 * two DBReviewApi builders. It then runs counting queries on table_learning_info, limited to
 * today's zero_time and to the loaded ids, and stores the results in public fields. The counts,
 * plan, book and dailyTaskUids are all assigned before postValue, so an observer can read them
 * when the value arrives.
 */
package welderex.hub

import android.database.Cursor
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.StudyBookRepository
import cn.telleto.android.digitize.repo.database.impl.LearningRepo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.Calendar

/**
 * Holds the results of the latest loadReviewData run; its plain fields are written from a
 * Dispatchers.IO thread and are settled by the time reviewInfoLiveData emits.
 */
class ReviewViewModel : BaseRepository() {

    /**
     * Set as soon as the review plan is found; reading it, or bookEntity, before any load has
     * assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var categoryChildBean: ReviewCategoryChildBean
    /**
     * Number of ids under key 9 of the posted SparseArray, or 0 when that key is absent.
     */
    var pendingCount: Int = 0
    /**
     * Number of ids under key 0 of the posted SparseArray.
     */
    var newCount: Int = 0
    var totalCount: Int = 0
    var todayLearnedCount: Int = 0
    var todayReviewCount: Int = 0
    /**
     * Distinct ids from keys 4 and 5 of the sparse array; it stays null until a load reaches its
     * end.
     */
    internal var dailyTaskUids: List<String>? = null
    lateinit var bookEntity: StudyBookEntity
    /**
     * Receives the grouped word ids, and only when the whole load succeeds; no error path posts to
     * it.
     */
    val reviewInfoLiveData = MutableLiveData<SparseArray<MutableList<String>>>()
    private val loadedUwids = ArrayList<String>()

    private lateinit var zeroTimes: List<String>

    /**
     * errorBlock runs on the IO thread, not the main thread. It runs when no plan or no book
     * exists for cateIndexKey, or no word ids come back. In each case nothing is posted.
     */
    fun loadReviewData(
        cateIndexKey: String,
        taskType: Int?,
        errorBlock: (() -> Unit)?,
    ) {
        // The whole chain runs on this one coroutine, so the steps below run strictly in order,
        // and the job is cancelled together with viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            val reviewPlanBean = DBReviewApi.getReviewPlan(cateIndexKey)
            if (reviewPlanBean == null) {
                errorBlock?.invoke()
                return@launch
            }
            // Assigned before the book lookup, so a missing book still leaves the new plan in
            // categoryChildBean.
            categoryChildBean = reviewPlanBean
            // With no book stored for cateIndexKey, errorBlock runs even when a plan exists.
            bookEntity = StudyBookRepository.findBook(cateIndexKey) ?: run {
                errorBlock?.invoke()
                return@launch
            }
            // Word ids are fetched with the plan's own indexkey rendered as a string, not with
            // cateIndexKey.
            val reviewWordIds = DBReviewApi.queryReviewWordIds(categoryChildBean.indexkey.toString(), false)
            if(reviewWordIds != null) {
                // A null result adds nothing here and leads to the errorBlock path at the null
                // sparseArray check below.
                loadedUwids.addAll(reviewWordIds)
            }
            // Yields the SparseArray from whichever builder the stored phase mode picks, or null
            // when there are no word ids; both builders get the plan's limit.
            val sparseArray = withContext(Dispatchers.IO) {
                if(reviewWordIds != null) {
                    // stored per category; 0 selects the review layout, anything else the plan layout
                    val phaseMode by PreferenceDelegate("140_$cateIndexKey", 0)
                    if (phaseMode == 0) {
                        DBReviewApi.buildReviewSparse(categoryChildBean.limit, reviewWordIds, null,
                            indexKey = categoryChildBean.indexkey.toString())
                    } else {
                        DBReviewApi.buildPlanWordSparse(categoryChildBean.limit, reviewWordIds,
                            indexKey = categoryChildBean.indexkey.toString())
                    }
                } else {
                    null
                }
            }

            // Reached when queryReviewWordIds or a builder returned null; categoryChildBean,
            // bookEntity and loadedUwids keep what this run already wrote.
            if (sparseArray == null) {
                errorBlock?.invoke()
                return@launch
            }
            totalCount = DBReviewApi.countLearningDays(cateIndexKey)
            val indexKey = categoryChildBean.indexkey.toString()
            // The current login uid is read here and again before each later count, so each query
            // uses the uid current at that moment.
            var userUid = WelderexAppAccountApi.currentLoginUserUid
            // Collects each distinct zero_time recorded for this user in this category; the source
            // here is the plan's indexkey string.
            val zeroTimes = arrayListOf<String>()
            var cursor: Cursor? = null
            try {
                val db: SQLiteDatabase? = BaseApplication.openDatabase(false)
                var sql =
                    "select distinct zero_time from table_learning_info where uid=? and source=?;"
                val params = arrayOf(userUid, indexKey)
                // If openDatabase returns null, the ?. call leaves cursor null and no rows are
                // read.
                cursor = db?.rawQuery(sql, params)
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        zeroTimes.add(cursor.getString(0))
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // Any query failure is logged and swallowed; the list then keeps the rows read
                // before the exception, and finally closes the cursor in every case.
                WelderexLogApi.exception(LearningRepo.Queries.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // The field is replaced only after the query finishes, so it never holds a list that
            // is still being filled.
            this@ReviewViewModel.zeroTimes = zeroTimes
            // SparseArray.get returns null for a missing key, so an absent group counts as 0; a
            // group of three ids under key 9 gives 3.
            pendingCount = sparseArray[9]?.size?:0
            newCount = sparseArray[0]?.size?:0

            var learnedCount = 0
            // A positive taskType narrows the count to this category and to a type chosen by
            // taskType; null, zero or a negative value falls to the else branch, which counts
            // across all sources.
            if(reviewWordIds != null && taskType!=null && taskType > 0) {
                userUid = WelderexAppAccountApi.currentLoginUserUid
                // With no ids no query runs and learnedCount stays 0; the check also keeps the IN
                // list from being a lone "(".
                if(reviewWordIds.isNotEmpty()) {
                    // Today's bucket: the calendar from createCalendar has seconds, minutes and
                    // milliseconds cleared and is turned into whole seconds, so 1700000000000 ms
                    // becomes "1700000000", which is compared against zero_time as that string.
                    val calendar = createCalendar(System.currentTimeMillis(), 11, 0)
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    val dayZoneTimestamp = (calendar.timeInMillis / 1000).toString()
                    // Builds a literal IN list from the ids: ["12", "34"] becomes "(12,34)", with
                    // deleteCharAt dropping the trailing comma.
                    val sb = StringBuilder("(")
                    for (uwid in reviewWordIds) {
                        sb.append(uwid).append(",")
                    }
                    sb.deleteCharAt(sb.length - 1)
                    sb.append(")")

                    var cursor: Cursor? = null
                    try {
                        val db: SQLiteDatabase? = BaseApplication.openDatabase(false)
                        var sql: String
                        val params: Array<String>
                        // 999 counts every type above 1 in one query; any other positive taskType
                        // must match type exactly, so taskType 3 binds uid, category, day, "1" and
                        // "3" in that order.
                        if (taskType == 999) {
                            sql = "select count(*) from table_learning_info" +
                                    " where uid=? and source=? and zero_time=? and status=? and type>1 " +
                                    "and uwid in " + sb.toString() + ";"
                            params = arrayOf(userUid, cateIndexKey, dayZoneTimestamp, "1")
                        } else {
                            sql = "select count(*) from table_learning_info" +
                                    " where uid=? and source=? and zero_time=? and status=? and type=? " +
                                    "and uwid in " + sb.toString() + ";"
                            params = arrayOf(
                                userUid,
                                cateIndexKey,
                                dayZoneTimestamp,
                                "1",
                                taskType.toString()
                            )
                        }
                        cursor = db?.rawQuery(sql, params)
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            // count(*) without grouping returns exactly one row, so the first
                            // column is the total; a failed query leaves learnedCount at 0.
                            learnedCount = cursor.getInt(0)
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(LearningRepo.Queries.getLogTag(), e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
            } else {
                // Without a positive taskType the count covers every source, keeps status 1 and
                // leaves out type 1.
                if(reviewWordIds != null) {
                    userUid = WelderexAppAccountApi.currentLoginUserUid
                    if(reviewWordIds.isNotEmpty()) {
                        val calendar = createCalendar(System.currentTimeMillis(), 11, 0)
                        calendar[Calendar.SECOND] = 0
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.MILLISECOND] = 0
                        val dayZoneTimestamp = (calendar.timeInMillis / 1000).toString()

                        val sb = StringBuilder("(")
                        for (uwid in reviewWordIds) {
                            sb.append(uwid).append(",")
                        }
                        sb.deleteCharAt(sb.length - 1)
                        sb.append(")")

                        var cursor: Cursor? = null
                        try {
                            val db: SQLiteDatabase? = BaseApplication.openDatabase(false)
                            var sql =
                                "select count(*) from table_learning_info" +
                                        " where uid=? and zero_time=? and type!=? and status=? and uwid in " + sb.toString() + ";"
                            val params = arrayOf(userUid, dayZoneTimestamp, "1", "1")
                            cursor = db?.rawQuery(sql, params)
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor!!.moveToFirst()
                                learnedCount = cursor.getInt(0)
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(LearningRepo.Queries.getLogTag(), e)
                        } finally {
                            WelderexAppDBApi.closeCursor(cursor)
                        }
                    }
                }
            }
            todayLearnedCount = learnedCount

            // Counts today's rows of any type above 1 for the loaded ids, across all sources and
            // statuses; it stays 0 when the ids are null or empty or the query fails.
            var reviewCount = 0
            if(reviewWordIds != null) {
                userUid = WelderexAppAccountApi.currentLoginUserUid
                if(reviewWordIds.isNotEmpty()) {
                    val calendar = createCalendar(System.currentTimeMillis(), 11, 0)
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    val dayZoneTimestamp = (calendar.timeInMillis / 1000).toString()

                    val sb = StringBuilder("(")
                    for (uwid in reviewWordIds) {
                        sb.append(uwid).append(",")
                    }
                    sb.deleteCharAt(sb.length - 1)
                    sb.append(")")

                    var cursor: Cursor? = null
                    try {
                        val db: SQLiteDatabase? = BaseApplication.openDatabase(false)
                        var sql =
                            "select count(*) from table_learning_info" +
                                    " where uid=? and type>? and zero_time=? and uwid in " + sb.toString() + ";"
                        val params = arrayOf(userUid, "1", dayZoneTimestamp)
                        cursor = db?.rawQuery(sql, params)
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            reviewCount = cursor.getInt(0)
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(LearningRepo.Queries.getLogTag(), e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
            }
            todayReviewCount = reviewCount

            if(reviewWordIds!= null) {
                userUid = WelderexAppAccountApi.currentLoginUserUid
                val calendar = createCalendar(System.currentTimeMillis(), 11, 0)
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.MILLISECOND] = 0
                val dayZoneTimestamp = (calendar.timeInMillis / 1000).toString()

                val sb = StringBuilder("(")
                for (uwid in reviewWordIds) {
                    sb.append(uwid).append(",")
                }
                sb.deleteCharAt(sb.length - 1)
                sb.append(")")

                var cursor: Cursor? = null
                try {
                    val db: SQLiteDatabase? = BaseApplication.openDatabase(false)
                    var sql = "select count(*) from table_learning_info" +
                            " where uid=? and source=? and zero_time=? and status=? and uwid in " + sb.toString() + ";"
                    val params = arrayOf(userUid, cateIndexKey, dayZoneTimestamp, "0")
                    cursor = db?.rawQuery(sql, params)
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        val allErrorCount = cursor.getInt(0)
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(LearningRepo.Queries.getLogTag(), e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }


            // Merges the ids under keys 4 and 5 and drops duplicates, keeping first occurrences,
            // so [a, b] and [b, c] give [a, b, c].
            val newIds = mutableListOf<String>()
            newIds.addAll(sparseArray[4])

            newIds.addAll(sparseArray[5])
            dailyTaskUids = newIds.distinct()
            // postValue hands the array to the main thread; if several loads post before delivery,
            // observers receive only the latest value.
            reviewInfoLiveData.postValue(sparseArray)
        }
    }

    companion object {
        private val TAG by lazy { ReviewViewModel::class.java.simpleName }
    }
}
