/*
 * Merges page-duration rows from a source cursor into one uid in table_page_during_info. It reads
 * and writes through shared ValueRef holders for the SQL text, the probe cursor and the database.
 * For each source row it looks for a target row keyed by uid, zero_time and type. It inserts the
 * row when none is found, then closes the probe cursor before moving on.
 */
package welderex.hub

import android.database.Cursor

import com.welderex.framework.api.WelderexAppDBApi

import org.sqlite.database.sqlite.SQLiteDatabase

class PageDuringInfoSyncAction(val sqlHolder: ValueRef<String?>, val cursorHolder: ValueRef<Cursor?>, val dbHolder: ValueRef<SQLiteDatabase?>, val uid:String) : Function1<Cursor,Unit> {

    // Copies each row into [uid] unless a row with the same zero_time and type exists, then clears the rows stored under uid 0.
    override fun invoke(p1: Cursor) {
        p1.run {
            moveToFirst()
            // For example, a source of three rows where one matches an existing (uid, zero_time,
            // type) produces two inserts.
            while (!p1.isAfterLast) {
                val duration = p1.getLong(p1.getColumnIndex("duration"))
                val zeroTime = p1.getLong(p1.getColumnIndex("zero_time"))
                val modifyTime = p1.getLong(p1.getColumnIndex("modify_time"))
                val state = p1.getInt(p1.getColumnIndex("state"))
                val type = p1.getInt(p1.getColumnIndex("type"))
                val pageDuringInfoSql =
                    "select * from table_page_during_info where uid=? and zero_time=? and type=?;"
                // The SQL holder is set before every statement, so it names the statement issued
                // most recently.
                sqlHolder.value = pageDuringInfoSql
                cursorHolder
                    .value = dbHolder.value?.rawQuery(
                    pageDuringInfoSql,
                    arrayOf(uid, zeroTime.toString(), type.toString())
                )
                // If dbHolder holds null, the safe calls skip both the probe query and the insert.
                if (!WelderexAppDBApi.isCursorNotEmpty(cursorHolder.value)) {
                    val insertSql =
                        "insert into table_page_during_info(uid,duration,zero_time,modify_time,state,type) VALUES(?,?,?,?,?,?);"
                    sqlHolder.value = insertSql
                    dbHolder
                        .value?.execSQL(
                            insertSql, arrayOf<Any>(uid, duration, zeroTime, modifyTime, state, type)
                        )
                }
                // Closing inside the loop keeps at most one probe cursor open at a time, but
                // cursorHolder still refers to the closed cursor afterwards.
                WelderexAppDBApi.closeCursor(cursorHolder.value)
                moveToNext()
            }
            val deleteSql = "delete from table_page_during_info where uid=?;"
            sqlHolder.value = deleteSql
            dbHolder
                .value?.execSQL(deleteSql, arrayOf<Any?>(0))
        }
    }
}
