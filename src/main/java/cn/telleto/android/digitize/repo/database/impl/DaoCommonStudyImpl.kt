/*
 * Moves learning-record rows stored under uid "0" to a given user inside a single transaction. The
 * method reads all uid "0" rows and, for each one, checks whether the target uid already has a row
 * with the same source and uwid. It inserts only the missing rows and then deletes every uid "0"
 * row. Exceptions are logged under TAG and swallowed, and the companion-level lock from
 * @Synchronized makes concurrent migrations run one after another.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

import org.sqlite.database.sqlite.SQLiteDatabase

class DaoCommonStudyImpl {
    companion object {
        val TAG by lazy { "DaoCommonStudyImpl" }

        /**
         * 将 uid 为 "0" 的学习记录迁移到目标用户下
         */
        @JvmStatic
        @Synchronized
        fun migrateLearningInfo(uid: String) {
            val learningInfoRawSql = "select * from table_learning_info where uid=?;"
            val learningInfoDeleteSql = "delete from table_learning_info where uid=?;"
            val learningInfoInsertSql =
                "replace into table_learning_info(uid,source,zero_time,uwid,status,state,modify_time) values (?,?,?,?,?,?,?);"
            // Duplicates are judged on uid, source and uwid only; zero_time, status, state and
            // modify_time are not compared, so an existing target row keeps its own values. For
            // example, if uid "0" has (srcA, w1) and (srcA, w2) and the target has (srcA, w2),
            // only w1 is copied, yet both are deleted.
            val learningInfoExistenceSql = "select * from table_learning_info where uid=? and source=? and uwid=?;"
            var learningInfoCursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                BaseApplication.getApplication2()
                db = AppDBApi.getDatabase(true)
                // Opened before beginTransaction, so the source read takes place outside the
                // transaction.
                learningInfoCursor = db?.rawQuery(learningInfoRawSql, arrayOf("0"))
                db?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(learningInfoCursor)) {
                    // The result of moveToFirst is not checked; the loop relies on isAfterLast to
                    // stop.
                    learningInfoCursor!!.moveToFirst()
                    while (!learningInfoCursor.isAfterLast) {
                        val source = learningInfoCursor.getString(learningInfoCursor.getColumnIndex("source"))
                        val zeroTime = learningInfoCursor.getLong(learningInfoCursor.getColumnIndex("zero_time"))
                        val uwid = learningInfoCursor.getString(learningInfoCursor.getColumnIndex("uwid"))
                        val state = learningInfoCursor.getInt(learningInfoCursor.getColumnIndex("state"))
                        val status = learningInfoCursor.getInt(learningInfoCursor.getColumnIndex("status"))
                        val modifyTime = learningInfoCursor.getLong(learningInfoCursor.getColumnIndex("modify_time"))
                        val learningInfoExistenceCursor = db?.rawQuery(
                            learningInfoExistenceSql,
                            arrayOf(uid, source, uwid)
                        )
                        // The null check on db also smart-casts it for execSQL.
                        if (!WelderexAppDBApi.isCursorNotEmpty(learningInfoExistenceCursor) && db != null) {
                            // Bind order follows the column list, where status precedes state,
                            // matching the values read above.
                            db.execSQL(
                                learningInfoInsertSql,
                                arrayOf<Any?>(
                                    uid,
                                    source,
                                    zeroTime,
                                    uwid,
                                    status,
                                    state,
                                    modifyTime
                                )
                            )
                        }
                        WelderexAppDBApi.closeCursor(learningInfoExistenceCursor)
                        learningInfoCursor.moveToNext()
                    }
                    // Removes all uid "0" rows after the loop, whether or not each one was copied.
                    db?.execSQL(learningInfoDeleteSql, arrayOf<Any>("0"))
                }
                // Skipped when any statement throws, leaving the transaction unmarked as
                // successful.
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(learningInfoCursor)
                // Called on every path, after the source cursor has been closed.
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
