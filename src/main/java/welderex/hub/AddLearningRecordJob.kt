/*
 * Records the result of one answered exam question in table_learning_info, keyed by the logged-in
 * user, the current unit id as source, today's day key, the word's uwid and the question type, and
 * may raise the word's row in table_familiar. All reads and writes run inside a lock on
 * LearningRepo.Queries. If today's row exists, only a correct answer rewrites it. Otherwise a new
 * row is inserted, and today's correct answers are summed to decide whether the familiar level is
 * created or raised. Database errors are logged and the cursor is closed in finally. Afterwards,
 * type 1 questions also save a statement through ReviewStarStatement.
 */
package welderex.hub

import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.impl.LearningRepo

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class AddLearningRecordJob(
    private val entity: ExamQuestionEntity,
    private val status: Boolean,
    private val source: ExamViewModel
) {
    fun invoke() {
        // An entity without a uwid records nothing, and the type 1 statement is skipped too.
        val uwid = entity.uwid ?: return

        val st = if (status) 1 else 0
        val type = entity.type
        WelderexLogApi.error(BaseRepository.getTag(), "保存学习记录：结果：" + status + ",word:" + entity.word + ",题型：" + type)

        // The number of phase settings for the unit sets the mastery threshold; with 4 phases, 3
        // correct answers are needed.
        val patternSize = DBReviewApi.getPhaseSetting(source.currentUnitId).size
        val indexKey = source.currentUnitId.toString()
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        WelderexLogApi.info("addLearningRecord", "uwid:$uwid  indexKey:$indexKey\" status:$st")

        // The lock makes the existence check and the insert that follows one step, so two jobs
        // running at once cannot both see no row and both insert.
        synchronized(LearningRepo.Queries) {
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.instance.getDatabase(true)
                val ts = WelderexAppEnvApi.getTs()
                // Dividing by 1000 gives the day key that every query below filters on.
                val zeroTime = DateUtils.getTodayZeroTime() / 1000

                cursor = db?.rawQuery("select * from table_learning_info where uid=? and source=? and zero_time=? and uwid=? and type=?;", arrayOf(uid, indexKey, zeroTime.toString(), uwid, type.toString()))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // Today's record already exists: only a correct answer updates it
                    cursor!!.moveToFirst()
                    // On this path a wrong answer writes nothing, so a correct status already
                    // recorded today stays 1; the update also moves state to 2, while new rows
                    // start at state 1.
                    if (st == 1 && db != null) {
                        db.execSQL("update table_learning_info SET status=?, modify_time=?, state=? where uid=? and source=? and zero_time=? and uwid=? and type=?;",
                            arrayOf<Any?>(st, ts, 2, uid, indexKey, zeroTime, uwid, type))
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                } else {
                    WelderexAppDBApi.closeCursor(cursor)
                    // Only the first answer of the day for this type reaches the mastery check
                    // below.
                    db?.execSQL("replace into table_learning_info(uid,source,uwid,type,status,zero_time,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                        arrayOf<Any?>(uid, indexKey, uwid, type, st, zeroTime, 1, ts))
                    WelderexLogApi.error(LearningRepo.Queries.getLogTag(), "addLearningRecord() uwid : $uwid type : $type status : $st")

                    // The sum has no source filter, so it counts today's correct answers for this
                    // word across all units.
                    cursor = db?.rawQuery("select sum(status) from table_learning_info where uid=? and uwid=? and zero_time=? and type!=?;", arrayOf(uid, uwid, zeroTime.toString(), "1"))
                    var mastered = false
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        // Example: patternSize 4 and a sum of 3 gives 3 >= 3, so the word counts
                        // as mastered.
                        val mastersCount = cursor.getInt(0)
                        // Correct answers today for types other than 1 reach the phase size minus one
                        mastered = mastersCount >= patternSize - 1
                    }
                    WelderexAppDBApi.closeCursor(cursor)

                    if (mastered) {
                        cursor = db?.rawQuery("select * from table_familiar where uid=? and uwid=?;", arrayOf(uid, uwid))
                        // A missing familiar row is created only for a correct answer, and inside
                        // this branch the level expression always gives 2.
                        if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            if (st == 1 && db != null) {
                                db.execSQL("replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                    arrayOf<Any?>(uid, uwid, if (st == 1) 2 else 1, WelderexAppEnvApi.getTs(), 2))
                            }
                        } else {
                            cursor!!.moveToFirst()
                            if (st == 1) {
                                val columnIndex = cursor.getColumnIndex("level")
                                // If the level column is not found, column 0 is read instead.
                                val level = cursor.getInt(if (columnIndex < 0) 0 else columnIndex)
                                // The stored modify_time is multiplied by 1000 before its day
                                // start is taken, so it can be compared with today's zero time.
                                val lastModifyZeroTime = DateUtils.getZeroTime(1000 * cursor.getLong(cursor.getColumnIndex("modify_time")))
                                WelderexLogApi.info(LearningRepo.Queries.getLogTag(), "背单词，做对了，uwid=" + uwid + ",lastModifyZerotime=" + lastModifyZeroTime + ",today=" + DateUtils.getTodayZeroTime())
                                // The familiar level is raised at most once a day, up to level 4
                                if (lastModifyZeroTime != DateUtils.getTodayZeroTime()) {
                                    // At level 4 only the state is set; the level and modify_time
                                    // stay as they were.
                                    if (level < 4) {
                                        db?.execSQL("update table_familiar SET level=level+1, modify_time=?, state=? where uid=? and uwid=?;",
                                            arrayOf<Any?>(ts, 2, uid, uwid))
                                    } else {
                                        db?.execSQL("update table_familiar SET state=? where uid=? and uwid=?;",
                                            arrayOf<Any?>(2, uid, uwid))
                                    }
                                } else {
                                    WelderexLogApi.info(LearningRepo.Queries.getLogTag(), "uwid:" + uwid + " 今日熟悉度已经更新过！")
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions are logged but not rethrown, so the type 1 step below still runs.
                WelderexLogApi.exception(LearningRepo.Queries.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }

        // This runs outside the lock for every type 1 question, whether the answer was right or
        // wrong.
        if (type == 1) {
            WelderexLogApi.info(BaseRepository.getTag(),"背单词，给星星，uwid:"+uwid+"，新词")
            ReviewStarStatement.saveBdcStatement(1, true, source.currentUnitId.toString(), uwid)
        }
    }
}
