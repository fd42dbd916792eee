/*
 * Reads a user's reading history from table_reading_history, one ReadHistoryEntity per row, with
 * the oldest modify_time first. The source argument narrows the query only when it is non-empty;
 * null or "" selects every source for the uid. The cursor is walked from its first row until
 * isAfterLast, and the finally block closes it on every path.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.annotation.SuppressLint
import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReadHistoryEntity

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

class DaoReadingHistoryImpl {
    companion object {
        val TAG by lazy {
            "DaoReadingHistoryImpl"
        }

        /**
         * 查询阅读记录
         */
        @JvmStatic
        @SuppressLint("Range")
        fun getReadingHistory(uid: String, source: String?): ArrayList<ReadHistoryEntity> {
            val result = ArrayList<ReadHistoryEntity>()

            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication2()
                val db = AppDBApi.getDatabase(false)
                if (source == null || source.isEmpty()) {
                    cursor = db?.rawQuery(
                        "select * from table_reading_history where uid=? order by modify_time asc;",
                        arrayOf(uid))
                } else {
                    cursor = db?.rawQuery(
                        "select * from table_reading_history where uid=? and source=? order by modify_time asc;",
                        arrayOf(uid, source))
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    // moveToNext at the end of each pass advances toward isAfterLast. Moving it
                    // earlier would skip the first row, and dropping it would loop forever.
                    while (!cursor.isAfterLast) {
                        val readHistoryEntity = ReadHistoryEntity()

                        // getColumnIndexOrThrow throws on a missing column. The catch then logs
                        // it, and the list keeps the rows added so far.
                        val progress =
                            cursor.getInt(cursor.getColumnIndexOrThrow("progress"))
                        val readResult =
                            cursor.getString(cursor.getColumnIndexOrThrow("result"))
                        // This local shadows the source parameter and holds the row's own value,
                        // which matters when no filter was given.
                        val source = cursor.getString(cursor.getColumnIndexOrThrow("source"))
                        val userInput = cursor.getString(cursor.getColumnIndexOrThrow("input"))
                        val type = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
                        val modifiedTime =
                            cursor.getLong(cursor.getColumnIndexOrThrow("modify_time"))

                        readHistoryEntity.source = source
                        // The type column is stored as taskIndex.
                        readHistoryEntity.taskIndex = type
                        readHistoryEntity.progress = progress
                        readHistoryEntity.modifyTime = modifiedTime
                        readHistoryEntity.result = readResult
                        readHistoryEntity.userInput = userInput

                        result.add(readHistoryEntity)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // The list is never null: no rows or a failure give an empty or partial list.
            return result
        }
    }
}
