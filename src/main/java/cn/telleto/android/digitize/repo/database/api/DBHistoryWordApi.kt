/*
 * Reads and deletes table_history rows for the user that
 * WelderexAppAccountApi.getCurrentLoginUserUid returns. The query opens a read database and
 * collects distinct uwid values, newest modify_time first, paged by limit and offset. The two
 * deletes open a writable database, hold the DaoSearchHistoryImpl lock and log with its tag. Every
 * failure is logged and swallowed, so callers get an empty list or a silent no-op.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi.Companion.closeCursor
import com.welderex.framework.api.WelderexAppDBApi.Companion.isCursorNotEmpty
import com.welderex.framework.repo.db.api.AppDBApi.Companion.getDatabase
import com.welderex.log.api.WelderexLogApi

class DBHistoryWordApi {
    companion object{

        /**
         * 获取历史词条
         */
        fun queryHistoryWords(
            offset: Int,
            limit: Int,
            dtype: String?
        ): ArrayList<String>{
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val words = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.application.getDatabase(false)
                // A non-empty dtype adds a gtype condition, giving five placeholders bound in the
                // order uid, state, gtype, limit, offset. The argument arrays below must keep the
                // same order as their SQL text.
                val sql =
                    if(dtype.isNullOrEmpty()){
                        "select distinct uwid from table_history where uid=? and state!=? order by modify_time DESC limit ? offset ?"
                    }else "select distinct uwid from table_history where uid=? and state!=? and gtype=? order by modify_time DESC limit ? offset ?"
                cursor = db?.rawQuery(
                    sql,
                    if(dtype.isNullOrEmpty()){
                        // Rows whose state equals the literal 3 are left out. limit is bound
                        // before offset because SQL writes LIMIT ? OFFSET ?, so limit 20 and
                        // offset 40 return the third page of 20.
                        listOf(uid, "3", limit.toString(), offset.toString()).toTypedArray()
                    }else{
                        // gtype is bound to the fixed literal 10010, not to dtype. dtype only
                        // takes effect later, through filterUwidsByDtype.
                        listOf(uid, "3", "10010", limit.toString(), offset.toString()).toTypedArray()
                    }
                )
                val tmp = ArrayList<String>()
                if(isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getString(0)
                        // Empty uwid strings are dropped, so they never reach the result or the
                        // dtype filter.
                        if(uwid.isNotEmpty()){
                            tmp.add(uwid)
                        }
                        cursor.moveToNext()
                    }
                }
                if(dtype.isNullOrEmpty()){
                    words.addAll(tmp)
                }else{
                    // The dtype filter runs on a page that has already been cut. A filtered result
                    // can therefore hold fewer than limit entries even when more history exists.
                    words.addAll(DBDictWordApi.filterUwidsByDtype(dtype, tmp))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoSearchHistoryImpl.tag, e)
                // Clearing here means a failure in the query or in the filter returns an empty
                // list, never a half-filled one.
                words.clear()
            } finally {
                closeCursor(cursor)
            }
            return words
        }

        /**
         * 从查词历史记录中删除一条用户查询记录
         */
        fun deleteHistoryWord(uwid: String?) {
            // A null uwid returns before any database work. The lock serialises this delete with
            // other code that synchronises on DaoSearchHistoryImpl.
            if (uwid == null) {
                return
            }
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(DaoSearchHistoryImpl) {
                try {
                    BaseApplication.application
                        .getDatabase(true)
                        ?.execSQL(
                            "DELETE FROM table_history WHERE uid=? and uwid=?;",
                            listOf(uid, uwid).toTypedArray())
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoSearchHistoryImpl.tag, e)
                }
            }
        }

        /**
         * 删除当前用户的全部查词历史记录
         */
        fun deleteUserHistory() {
            // Removes every history row of the current uid in one statement, whatever its state or
            // gtype.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(DaoSearchHistoryImpl) {
                try {
                    val db = BaseApplication.application.getDatabase(true)
                    db?.execSQL("DELETE FROM table_history where uid=?;",
                        listOf(uid).toTypedArray())

                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoSearchHistoryImpl.tag, e)
                }
            }
        }
    }
}
