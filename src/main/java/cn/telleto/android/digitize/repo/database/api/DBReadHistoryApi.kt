/*
 * Stores and fetches reading-history rows in table_reading_history, keyed by the current login
 * uid, source, type (taskIndex) and progress. saveReadHistory updates an existing row with state
 * 2, or else writes a new row with state 1, stamping it with the time from
 * WelderexAppEnvApi.getTs(). queryReadHistory reads the same key back into a ReadHistoryEntity.
 * Neither method takes a lock, because with() only sets a receiver. Both log and swallow any
 * exception under DaoReadingHistoryImpl.TAG and close their cursor in a finally block.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReadHistoryEntity
import cn.telleto.android.digitize.repo.database.impl.DaoReadingHistoryImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

/**
 * 阅读记录表的SQL操作
 *
 */
@Suppress("unused")
class DBReadHistoryApi {

    companion object {

        /**
         * A history with a null source is ignored. A null result is stored as "", and userInput is
         * stored as its toString() value, or "" when null.
         */
        fun saveReadHistory(history: ReadHistoryEntity) {
            val source = history.source
            if (source != null) {
                with(DaoReadingHistoryImpl) {
                    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    val type = history.taskIndex
                    val progress = history.progress
                    val result = history.result ?: ""
                    val input = history.userInput?.toString() ?: ""

                    var c: Cursor? = null
                    try {
                        val application = BaseApplication.application
                        val db = AppDBApi.getDatabase(true)
                        val now = WelderexAppEnvApi.getTs()

                        // The lookup binds type and progress as strings, while the writes below
                        // bind them as numbers.
                        c = db?.rawQuery(
                                "select * from table_reading_history where uid=? and source=? and type=? and progress=?;",
                                arrayOf(uid, source, type.toString(), progress.toString())
                        )
                        // When a row already exists for this key, it is updated in place with
                        // state 2, a new modify_time and the latest result and input.
                        if (WelderexAppDBApi.isCursorNotEmpty(c)) {
                            c!!.moveToFirst()
                            db?.execSQL(
                                    "update table_reading_history SET modify_time=?,state=?,result=?,input=? where uid=? and source=? and type=? and progress=?;",
                                    arrayOf(now, 2, result, input, uid, source, type, progress)
                            )
                            // The cursor is closed before or after the write on each branch, and
                            // the finally block calls closeCursor on it again.
                            WelderexAppDBApi.closeCursor(c)
                        } else {
                            WelderexAppDBApi.closeCursor(c)
                            // If no row exists, a new one is written with state 1. Under SQLite's
                            // REPLACE, a row that conflicts on a uniqueness constraint is deleted
                            // first, not reported as an error.
                            db?.execSQL(
                                    "replace into table_reading_history(uid,source,progress,result,input,type,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                                    arrayOf(uid, source, progress, result, input, type, 1, now)
                            )
                        }
                    } catch (ex: Exception) {
                        WelderexLogApi.exception(DaoReadingHistoryImpl.TAG, ex)
                    } finally {
                        WelderexAppDBApi.closeCursor(c)
                    }
                }
            }
        }

        /**
         * Returns the first row for the current user with the given source, type and progress. It
         * returns null when nothing matches. It also returns null on any exception, including a
         * missing column, which getColumnIndexOrThrow throws.
         */
        fun queryReadHistory(type: Int, progress: Int, source: String): ReadHistoryEntity? {
            return with(DaoReadingHistoryImpl) {
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                var c: Cursor? = null
                try {
                    val application = BaseApplication.application
                    val db = AppDBApi.getDatabase(false)
                    c = db?.rawQuery(
                            "select * from table_reading_history where uid=? and source=? and type=? and progress=?;",
                            arrayOf(uid, source, type.toString(), progress.toString())
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(c)) {
                        c!!.moveToFirst()
                        val hisEntity = ReadHistoryEntity()
                        val p = c.getInt(c.getColumnIndexOrThrow("progress"))
                        val r = c.getString(c.getColumnIndexOrThrow("result"))
                        val u = c.getString(c.getColumnIndexOrThrow("input"))
                        val t = c.getInt(c.getColumnIndexOrThrow("type"))
                        val time = c.getLong(c.getColumnIndexOrThrow("modify_time"))
                        // source comes from the argument rather than the cursor, since the where
                        // clause has already matched it.
                        hisEntity.source = source
                        hisEntity.taskIndex = t
                        hisEntity.progress = p
                        hisEntity.modifyTime = time
                        hisEntity.result = r
                        // userInput is set to the stored string, so callers get text back whatever
                        // type they saved.
                        hisEntity.userInput = u
                        return@with hisEntity
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(DaoReadingHistoryImpl.TAG, ex)
                } finally {
                    WelderexAppDBApi.closeCursor(c)
                }
                return@with null
            }
        }

    }

}
