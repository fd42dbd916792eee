/*
 * Moves familiar rows from uid "0" to a given uid inside one database transaction. syncFamiliar
 * reads every uid "0" row and copies uwid, level, modify_time and state to the target uid unless
 * that uid already has a row with the same uwid. It then deletes the uid "0" rows. In the finally
 * block the cursor is closed and the transaction is passed to commitTransaction, whether or not an
 * exception was logged.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class DaoFamiliarImpl {
    companion object {
        private val tagLazy = lazy {
            "DaoFamiliarImpl"
        }
        val tag: String
            get() = tagLazy.value


        /**
         * Moves the familiar rows stored under uid "0" to the given uid, then deletes them from uid "0".
         */
        @Synchronized
        fun syncFamiliar(uid: String) {
            var cursor: Cursor? = null
            var database: SQLiteDatabase? = null
            try {
                BaseApplication.getApplication2()
                database = AppDBApi.getDatabase(true)
                cursor = database?.rawQuery(
                    "select * from table_familiar where uid=?;",
                    arrayOf("0")
                )
                // The transaction starts after the outer query and before any write, so the
                // inserts and the final delete are grouped together.
                database?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            val uwid = cursor.getInt(cursor.getColumnIndex("uwid"))
                            val modify_time =
                                cursor.getLong(cursor.getColumnIndex("modify_time"))
                            val state = cursor.getInt(cursor.getColumnIndex("state"))
                            val level = cursor.getInt(cursor.getColumnIndex("level"))
                            val cursor1 = database?.rawQuery(
                                "select * from table_familiar where uid=? and uwid=?;",
                                arrayOf(uid, uwid.toString())
                            )
                            // A row the target uid already has is kept. For example, if u1 already
                            // holds uwid 7, the uid "0" row for uwid 7 is not copied and is still
                            // deleted below.
                            if (!WelderexAppDBApi.isCursorNotEmpty(cursor1)) {
                                database?.execSQL(
                                    "insert into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                    arrayOf(uid, uwid, level, modify_time, state)
                                )
                            }
                            WelderexAppDBApi.closeCursor(cursor1)
                            cursor.moveToNext()
                        }
                        // This is reached only when at least one uid "0" row was found, so an
                        // empty source leaves the table unchanged.
                        database?.execSQL("delete from table_familiar where uid=?;", arrayOf(0))
                    }
                }
                // This is skipped when any step throws, so in that case the transaction is never
                // marked successful before commitTransaction runs.
                database?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.commitTransaction(database)
            }
        }
    }
}
