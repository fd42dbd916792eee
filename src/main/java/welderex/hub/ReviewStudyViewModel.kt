/*
 * Holds the state of a review study session (the word list, position, counters and LiveData that
 * drive the card UI) and writes each answer to the local learning database. addLearningRecord
 * reads the word at currentIndex and the category's indexkey, so both must be set first; it does
 * nothing if either is missing or the index is past the end of the list. Database work runs under
 * LearningRepo.lock, keeps one learning row per user, source, day and word, and raises a word's
 * familiarity level at most once a day.
 */
package welderex.hub

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.impl.LearningRepo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class ReviewStudyViewModel : BaseRepository() {

    var category: ReviewCategoryChildBean? = null

    var selectedKey: String? = null


    val words: MutableLiveData<List<DictWord>> = MutableLiveData()

    var reviewCount = 0

    var currentIndex = 0

    var wordCount = 0

    var errorCount = 0

    val cardState: MutableLiveData<ReviewStudyCardAdapter.DisplayType> = MutableLiveData()

    val successState: MutableLiveData<Boolean> = MutableLiveData(true)

    val failureState: MutableLiveData<Boolean> = MutableLiveData(true)

    val autoPlay: Boolean by PreferenceDelegate("051", true)

    val examSettingInfo: MutableLiveData<ExamSettingInfo> = MutableLiveData<ExamSettingInfo>()

    var map: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Records the learning result of the current word and updates its familiarity.
     */
    fun addLearningRecord(remembered: Boolean) {
        // With a null list the size counts as 0, so nothing is recorded.
        if (currentIndex < (words.value?.size ?: 0)) {
            val word = words.value?.get(currentIndex)
            val uwid = word?.uwid
            val indexkey = category?.indexkey
            if (uwid != null && indexkey != null) {
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                WelderexLogApi.info(
                    "addLearningRecord",
                    "uwid:" + uwid + "  indexKey:" + indexkey + "\" status:" + if (remembered) 1 else 0
                )
                // Holding the shared lock keeps this read-then-write sequence from interleaving
                // with other code that locks on LearningRepo.lock.
                synchronized(LearningRepo.lock) {
                    var cursor: Cursor? = null
                    try {
                        val database: SQLiteDatabase? = BaseApplication.instance.getDatabase(true)
                        val ts = WelderexAppEnvApi.getTs()
                        // zeroTime is today's midnight in seconds and keys the learning row to the
                        // day; for example, 1,700,000,000,000 ms becomes 1,700,000,000.
                        val zeroTime = TimeUtils.todayZeroTimeMillis() / 1000
                        cursor = database?.rawQuery(
                            "select * from table_learning_info where uid=? and source=? and zero_time=? and uwid=?;",
                            arrayOf(uid, indexkey, zeroTime.toString(), uwid)
                        )
                        // A row for today exists: only a remembered answer rewrites it, setting
                        // status 1 and state 2; a forgotten answer leaves the earlier result
                        // untouched.
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            // already recorded today: only update the status
                            cursor!!.moveToFirst()
                            if (remembered && database != null) {
                                database.execSQL(
                                    "update table_learning_info SET status=?, modify_time=?, state=? where uid=? and source=? and zero_time=? and uwid=?;",
                                    arrayOf<Any?>(if (remembered) 1 else 0, ts, 2, uid, indexkey, zeroTime, uwid)
                                )
                            }
                            WelderexAppDBApi.closeCursor(cursor)
                        } else {
                            // First answer of the day for this word and source: the first cursor
                            // is closed before the variable is reused, a learning row is inserted
                            // with state 1, and the familiarity table is then consulted.
                            WelderexAppDBApi.closeCursor(cursor)
                            database?.execSQL(
                                "replace into table_learning_info(uid,source,uwid,status,zero_time,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                                arrayOf<Any?>(uid, indexkey, uwid, if (remembered) 1 else 0, zeroTime, 1, ts)
                            )
                            cursor = database?.rawQuery(
                                "select * from table_familiar where uid=? and uwid=?;",
                                arrayOf(uid, uwid)
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor!!.moveToFirst()
                                // Familiarity only changes on a remembered answer; a forgotten one
                                // leaves an existing familiarity row as it is.
                                if (remembered) {
                                    val level = cursor.getInt(cursor.getColumnIndex("level"))
                                    // familiarity is raised at most once a day
                                    if (TimeUtils.zeroTimeSeconds(cursor.getLong(cursor.getColumnIndex("modify_time")))
                                        != TimeUtils.todayZeroTimeMillis() / 1000
                                    ) {
                                        // Level is capped at 4: below that it rises by one and
                                        // modify_time moves to now, so level 3 becomes 4; at 4 or
                                        // above only state is set to 2 and modify_time is left
                                        // alone.
                                        if (level < 4) {
                                            database?.execSQL(
                                                "update table_familiar SET level=level+1, modify_time=?, state=? where uid=? and uwid=?;",
                                                arrayOf<Any?>(ts, 2, uid, uwid)
                                            )
                                        } else {
                                            database?.execSQL(
                                                "update table_familiar SET state=? where uid=? and uwid=?;",
                                                arrayOf<Any?>(2, uid, uwid)
                                            )
                                        }
                                    } else {
                                        WelderexLogApi.info(
                                            LearningRepo.TAG,
                                            "uwid:" + uwid + " \u4eca\u65e5\u719f\u6089\u5ea6\u5df2\u7ecf\u66f4\u65b0\u8fc7\uff01"
                                        )
                                    }
                                }
                            } else if (remembered && database != null) {
                                // No familiarity row yet: a remembered word starts at level 2 with
                                // the current timestamp, while a forgotten word gets no row.
                                database.execSQL(
                                    "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                    arrayOf<Any?>(uid, uwid, if (remembered) 2 else 1, WelderexAppEnvApi.getTs(), 2)
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Any database error is logged and not rethrown, so callers receive no
                        // sign that recording failed.
                        WelderexLogApi.exception(LearningRepo.TAG, e)
                    } finally {
                        // This final close covers the familiarity cursor and exception paths; the
                        // earlier close calls only handle the first cursor.
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
            }
        }
    }

    companion object {
        val tag: String by lazy {
            ReviewStudyViewModel::class.java.simpleName
        }
    }
}
