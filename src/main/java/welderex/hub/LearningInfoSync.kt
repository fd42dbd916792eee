/*
 * Moves learning records stored under uid "0" to a given user inside one database transaction.
 * refreshLearningInfo reads every uid-0 row and copies it to the target uid, unless that user
 * already has a row with the same source and uwid. It then deletes all uid-0 rows. The method is
 * synchronized on the companion, so two calls to it cannot interleave their copy and delete steps.
 * Failures are logged under the lazily built class-name tag rather than thrown.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class LearningInfoSync {
    companion object {
        private val tagLazy = lazy { LearningInfoSync::class.java.simpleName }

        val logTag: String
            get() = tagLazy.value

        /**
         * 将 uid 为 0 的学习记录复制到指定用户下(已存在的跳过), 然后删除 uid 为 0 的记录.
         */
        @Synchronized
        fun refreshLearningInfo(uid: String) {
            var cursor: Cursor? = null
            var database: SQLiteDatabase? = null
            try {
                // If openDatabase returns null, each safe call below does nothing, so no rows are
                // read or changed.
                database = BaseApplication.getInstance().openDatabase(true)
                try {
                    cursor =
                        database?.rawQuery("select * from table_learning_info where uid=?;", arrayOf("0"))
                    // The transaction begins after the uid-0 query has produced its cursor, so the
                    // inserts and the final delete share it.
                    database?.beginTransaction()
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            // Only these seven columns are carried over; any other column of a
                            // uid-0 row is not copied.
                            val source = cursor.getString(cursor.getColumnIndex("source"))
                            val ztime = cursor.getLong(cursor.getColumnIndex("zero_time"))
                            val uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                            val state = cursor.getInt(cursor.getColumnIndex("state"))
                            val status = cursor.getInt(cursor.getColumnIndex("status"))
                            val mtime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                            val matchCursor =
                                database?.rawQuery(
                                    "select * from table_learning_info where uid=? and source=? and uwid=?;",
                                    arrayOf(uid, source, uwid)
                                )
                            // An existing row for the target user wins. For example, if uid 0 and
                            // user 42 both hold source s and uwid w, the user's row stays
                            // unchanged, and the uid-0 row is still removed by the delete below.
                            if (!WelderexAppDBApi.isCursorNotEmpty(matchCursor) && database != null) {
                                database.execSQL(
                                    "replace into table_learning_info(uid,source,zero_time,uwid,status,state,modify_time) values (?,?,?,?,?,?,?);",
                                    arrayOf(
                                        uid, source, ztime, uwid, status, state, mtime
                                    )
                                )
                            }
                            // Each match cursor is closed inside the loop, so no per-row cursor
                            // stays open.
                            WelderexAppDBApi.closeCursor(matchCursor)
                            cursor.moveToNext()
                        }
                        // The delete runs only when at least one uid-0 row was read, after every
                        // row has been copied or skipped.
                        database?.execSQL("delete from table_learning_info where uid=?;", arrayOf("0"))
                    }
                    // Reached only when nothing above threw; an exception in the inner block skips
                    // it and is logged, and the finally block still runs.
                    database?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(logTag, e)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                // Runs on every path, including when the database failed to open and is null; the
                // source cursor is closed first.
                WelderexAppDBApi.commitTransaction(database)
            }
        }
    }
}
