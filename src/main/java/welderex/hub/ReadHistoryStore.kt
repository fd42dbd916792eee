/*
 * Reads a user's reading-history rows from the app database, oldest modification first and
 * optionally limited to one source, and maps each row to a ReadHistoryEntity. Errors are logged
 * and swallowed, so callers get the rows read before the failure, possibly none. The cursor is
 * closed in every case.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReadHistoryEntity
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class ReadHistoryStore {
    companion object ReadHistoryQuery {
        private val TAG: String by lazy { ReadHistoryStore::class.java.simpleName }

        fun queryHistory(uid: String, source: String?): ArrayList<ReadHistoryEntity> {
            val records: ArrayList<ReadHistoryEntity> = ArrayList<ReadHistoryEntity>()
            var cursor: Cursor? = null
            try {
                val db: SQLiteDatabase? =
                    BaseApplication.getInstance().openDatabase(false)
                // A null or empty source drops the source condition, and every row for uid is
                // returned.
                if (source == null || source.isEmpty()) {
                    cursor = db?.rawQuery(
                        "select * from table_reading_history where uid=? order by modify_time asc;",
                        arrayOf<String>(uid)
                    )
                } else cursor = db?.rawQuery(
                    "select * from table_reading_history where uid=? and source=? order by modify_time asc;",
                    arrayOf<String>(uid, source)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // Rows are walked from the first until isAfterLast; a null cursor makes the
                    // safe-call comparison false and so also ends the loop.
                    cursor!!.moveToFirst()
                    while (cursor?.isAfterLast() == false) {
                        val bookId =
                            cursor.getInt(cursor.getColumnIndexOrThrow("progress"))
                        val result = cursor.getString(cursor.getColumnIndexOrThrow("result"))
                        val srcc = cursor.getString(cursor.getColumnIndexOrThrow("source"))
                        val input = cursor.getString(cursor.getColumnIndexOrThrow("input"))
                        // Column names differ from entity fields: type becomes taskIndex, input
                        // becomes userInput, and the progress value goes to progress.
                        val taskIndex = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("modify_time"))
                        val readingRecord = ReadHistoryEntity()
                        readingRecord.source = srcc
                        readingRecord.taskIndex = taskIndex
                        readingRecord.progress = bookId
                        readingRecord.modifyTime = modifyTime.toLong()
                        readingRecord.result = result
                        readingRecord.userInput = input
                        records.add(readingRecord)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return records
        }
    }
}
