/*
 * Reads and writes table_bookmark_info rows for the logged-in user, keyed by absno. addBookmark
 * writes state 2 with the current timestamp, and isBookmarked treats any row whose state is not 3
 * as bookmarked, so a freshly added bookmark reads as true. Writes lock DaoBookMarkImpl, and
 * database exceptions are logged rather than thrown.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoBookMarkImpl

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class DBBookmarkApi {
    companion object {
        val TAG by lazy { "DBBookmarkApi" }
        /**
         * An exception is logged and yields false; the finally block closes the cursor on both the
         * return and the exception path.
         */
        fun isBookmarked(absno: Int): Boolean {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getApplication().getDatabase(true)
                if (db != null) {
                    cursor = db.rawQuery("select * from table_bookmark_info where uid=? and absno=? and state!=?;", arrayOf(uid, absno.toString(), 3.toString()))
                }
                return WelderexAppDBApi.isCursorNotEmpty(cursor)
            } catch (ex: Exception) {
                WelderexLogApi.exception("DaoBookMarkImpl", ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return false
        }
        fun addBookmark(newAbsno: Int) {
            // The conversion runs before the try, so a non-numeric uid throws to the caller
            // instead of being logged.
            val user = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
            // Locks the DaoBookMarkImpl object, so this write is serialized with any other code
            // that synchronizes on it.
            synchronized(DaoBookMarkImpl) {
                try {
                    val db = BaseApplication.getApplication().getDatabase(true)
                    if (db != null) {
                        // When the database is null, nothing is written and no error is reported.
                        db.execSQL("replace into table_bookmark_info(uid,absno,modify_time,state) values (?,?,?,?);", arrayOf(user, newAbsno.toString(), WelderexAppEnvApi.getTs(), 2))
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception("DaoBookMarkImpl", ex)
                }
            }
        }
    }
}
