/*
 * Reads and writes per-user values in table_key_value_info under one fixed domain string. The
 * current-user variants take the uid from WelderexAppAccountApi and delegate to queryValue and
 * putValue.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoKeyValueInfoImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

class DBMapIOApi {

    companion object {

        fun getCurrentUserValue(key: String): String? {
            return queryValue(WelderexAppAccountApi.currentLoginUserUid, key)
        }

        /**
         * Returns the first column of the first matching row. It returns null when no row matches,
         * when the database is unavailable, or when the query throws.
         */
        fun queryValue(uid: String, key: String): String? {
            var value: String? = null
            var cursor: Cursor? = null
            try {
                BaseApplication.application
                val db = AppDBApi.getDatabase(false)
                val sql = "select value from table_key_value_info where uid=? and domain=? and key=?;"
                cursor = db?.rawQuery(sql, arrayOf(uid, "sw_gjxhdzd_10010", key))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor?.moveToFirst()
                    value = cursor?.getString(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoKeyValueInfoImpl.tagLazy.value, e)
                return null;
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return value
        }

        fun putCurrentUserValue(key: String, value: String) {
            putValue(WelderexAppAccountApi.currentLoginUserUid, key, value)
        }

        fun putValue(uid: String, key: String, value: String) {
            // Writes hold the lock on DaoKeyValueInfoImpl.Companion, so they run one at a time
            // with any other code that locks that object. Where a uniqueness constraint matches,
            // replace into replaces that row. Failures are logged and dropped.
            synchronized(DaoKeyValueInfoImpl.Companion) {
                try {
                    BaseApplication.application
                    val db = AppDBApi.getDatabase(true)
                    db?.execSQL("replace into table_key_value_info(uid,domain,key,value) values (?,?,?,?);", arrayOf(uid, "sw_gjxhdzd_10010", key, value))
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoKeyValueInfoImpl.tagLazy.value, e)
                }
            }
        }

    }

}
