/*
 * Looks up one sentence by its uwid in the app database. It returns the single selected data
 * column of the first matching row, or null when no row matches, the database is unavailable, or
 * the query throws.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class DaoDictImpl{
    companion object {
        val TAG: String by lazy { "DaoDictImpl" }

        /**
         * 直接查表获取句子内容
         * @param uwid 如： f91dbe6e6b95cad19adb891fa0287e73
         * @return 句子数据，查不到时为 null
         */
        @Synchronized
        fun loadSentence(uwid: String): String? {
            // Stays null unless a row is read, so a missing row and a logged exception both end in
            // a null result.
            var data: String? = null
            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication()
                val db: SQLiteDatabase? = AppDBApi.getDatabase(true)
                cursor = db?.rawQuery("select data from table_sentence where uwid=?;", arrayOf(uwid))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // Only the first matching row is used; index 0 is the data column, the only
                    // one the query selects.
                    cursor!!.moveToFirst()
                    data = cursor.getString(0)
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return data
        }

    }

}
