/*
 * Reads and writes rows of table_user_tag identified by uid, type and tag, with both methods
 * holding the companion object's lock. Each method logs database errors instead of throwing them.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

class DaoUserTagImpl {

    companion object {

        val tag by lazy { "DaoUserTagImpl" }


        @Synchronized
        fun hasUserTag(type: Int, tagId: Int, uid: String): Boolean {
            // Stays false when the query fails or the database is unavailable, so an error reads
            // as "no tag".
            var res = false;
            var cursor: Cursor? = null
            try {
                val application = BaseApplication.instance // 获取 Application 实例
                val db = AppDBApi.getDatabase(true)
                cursor = db?.rawQuery("select * from table_user_tag WHERE uid=? and type=? and tag=?;",
                    arrayOf(uid,
                        type.toString(),
                        tagId.toString()))
                // True when at least one row matches; the contents of the rows are never read.
                res = WelderexAppDBApi.isCursorNotEmpty(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor) // 关闭游标
            }
            return res
        }

        /**
         * Adds the tag row, or replaces the one with the same uid, type and tag. Errors are logged.
         */
        @Synchronized
        fun insertUserTag(uid: String?, type: Int, tagId: Int, content: String?) {
            try {
                AppDBApi.getDatabase(true)?.execSQL(
                    "INSERT OR REPLACE INTO table_user_tag(uid,type,tag,content) VALUES(?,?,?,?);",
                    arrayOf(uid, type, tagId, content)
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }

}
