/*
 * Stores per-user learning records in table_learning_record_info through AppDatabaseHelper, and
 * every statement is scoped to the current login uid. The state column tracks each row: adds write
 * 2, soft deletes write 3, and the query skips rows in state 3. deleteLearningRecord removes a row
 * outright when it is absent or in state 1, and otherwise soft-deletes it. Exceptions are logged
 * and swallowed, so callers see null or no effect.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppLearningRecordInfo
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

object LearningRecordStore {

    /**
     * lazy uses its default synchronized mode, so the simple name is computed once, on the first
     * read of tag.
     */
    private val tagLazy = lazy(StoreTagProvider)

    internal val tag: String
    get() = tagLazy.value

    private object StoreTagProvider : (() -> String) {
        override fun invoke(): String {
            return LearningRecordStore::class.java.simpleName
        }
    }

    val instance = LearningRecordDao()

    class LearningRecordDao {
        companion object {
            /**
             * Returns null, not an empty list, when there are no rows, no database, or an
             * exception. The rows come newest modify_time first.
             */
            fun queryLearningRecords(gid: String, type: String): MutableList<AppLearningRecordInfo>? {
                var cursor: Cursor? = null
                var array: ArrayList<AppLearningRecordInfo>? = null
                try {
                    var learningRecordDB: SQLiteDatabase? = null
                    learningRecordDB = AppDatabaseHelper.instance.getDatabase(false)
                    if (learningRecordDB != null) {
                        cursor = learningRecordDB.rawQuery("select * from table_learning_record_info where uid=? and gid=? and type=? and state!=? order by modify_time desc;",
                            arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), gid, type, "3"))
                    }
                    WelderexAppDBApi.safeQuery(cursor, {
                        it.moveToFirst()
                        while (!it.isAfterLast) {
                            val gid = getStringColumn(it, "gid")
                            val type = getStringColumn(it, "type")
                            val time = getLongColumn(it, "zero_time")
                            val uwid = getStringColumn(it, "uwid")
                            val status = getStringColumn(it, "status")
                            val content = getStringColumn(it, "content")
                            // The list is created on the first row so that zero rows leave the
                            // result null.
                            if (array == null) {
                                array = ArrayList()
                            }
                            array?.add(AppLearningRecordInfo().apply {
                                this.gid = gid
                                this.type = type
                                this.zeroTime= time
                                this.uwid = uwid
                                this.status = status
                                this.content = content
                            })
                            it.moveToNext()
                        }
                    })
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                } finally {
                    // Runs on the success path and after an exception, so the cursor is closed on
                    // both.
                    WelderexAppDBApi.closeCursor(cursor)
                }
                return array
            }
        }

        @Synchronized
        fun addLearningRecord2(gid: String, type: String, uwid: String, status: String?, content: String?) {
            WelderexLogApi.dLog("[bdc] addLearningRecord() gid=$gid type=$type uwid=$uwid")
            try {
                // The same division by 1000 is used in deleteLearningRecord, so the zero_time
                // values it matches line up with the ones written here.
                val todayTime = WelderexAppEnvApi.getZeroTime() / 1000
                // With SQLite's replace, a row that clashes on a unique or primary key is removed
                // first and the new one is inserted. The new row gets state 2 and modify_time ts,
                // which also revives a soft-deleted entry.
                AppDatabaseHelper.instance.getDatabase(true)?.execSQL(
                    "replace into table_learning_record_info(uid,gid,type,zero_time,uwid,status,content,state,modify_time) VALUES(?,?,?,?,?,?,?,?,?);",
                    arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), gid, type, todayTime, uwid, status, content, 2, WelderexAppEnvApi.ts)
                )

            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        @Synchronized
        fun deleteLearningRecord(gid: String, type: String, uwid: String, status: String?) {
            try {
                val db = AppDatabaseHelper.instance.getDatabase(true)
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                val zeroTime = WelderexAppEnvApi.getZeroTime() / 1000
                // Only today's row can match. A null status is matched as "0".
                val cursor = db?.rawQuery("select state from table_learning_record_info where uid=? and gid=? and type=? and zero_time=? and uwid=? and status=?;",
                    arrayOf(uid, gid, type, zeroTime.toString(), uwid, status ?: "0")
                )
                val state = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor?.moveToFirst()
                    cursor!!.getInt(0)
                } else -1
                WelderexAppDBApi.closeCursor(cursor)

                // No matching row (-1) or state 1 leads to a real delete. Any other state, such as
                // 2, becomes state 3, so the query then hides the row.
                if (state < 0 || state == 1) {
                    db?.execSQL(
                        "delete from table_learning_record_info where uid=? and gid=? and type=? and zero_time=? and uwid=? and status=?;",
                        arrayOf(uid, gid, type, zeroTime.toString(), uwid, status ?: "0")
                    )
                } else {
                    db?.execSQL(
                        "update table_learning_record_info set modify_time=?,state=? where uid=? and gid=? and type=? and zero_time=? and uwid=? and status=?;",
                        arrayOf(
                            WelderexAppEnvApi.ts,
                            3,
                            uid,
                            gid,
                            type,
                            zeroTime.toString(),
                            uwid,
                            status ?: "0"
                        )
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        @Synchronized
        fun markTypeDeleted(type: String) {
            try {
                val db = AppDatabaseHelper.instance.getDatabase(true)
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                // Soft-deletes every row of this user with the given type, across all gids and
                // days.
                db?.execSQL(
                    "update table_learning_record_info set modify_time=?,state=? where uid=? and type=?;",
                    arrayOf(
                        WelderexAppEnvApi.ts,
                        3,
                        uid,
                        type
                    )
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }
}
