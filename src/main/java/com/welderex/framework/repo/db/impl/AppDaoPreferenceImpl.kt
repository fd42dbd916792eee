/*
 * Stores string values in table_framework_kv_0000, keyed by a key and an integer type. getItem
 * reads the value column, and setItem writes it with a replace statement. Both methods catch and
 * log any exception: a failed read gives null and a failed write does nothing.
 */
package com.welderex.framework.repo.db.impl

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

internal class AppDaoPreferenceImpl {
    companion object {
        val tag by lazy { AppDaoPreferenceImpl::class.java.simpleName }

        fun getItem(
            type: Int,
            key: String,
        ): String? {
            // The type is bound as its decimal string. If no row matches, result is never set or
            // the read fails into the catch, so the caller gets null either way.
            return try {
                var result: String? = null
                val db = AppDBApi.getDatabase(false)
                WelderexAppDBApi.safeQuery(
                    db?.rawQuery(
                        "select value from table_framework_kv_0000 where key=? and type=?;",
                        arrayOf(key, type.toString())
                    )
                ) { autoCloseCursor ->
                    autoCloseCursor.moveToFirst()
                    result = autoCloseCursor.getString(0)
                }
                result
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                null
            }
        }

        /**
         * The lock is the companion object, so writes from several threads run one at a time;
         * getItem takes no lock.
         */
        @Synchronized
        fun setItem(
            type: Int,
            key: String,
            value: String?
        ) {
            try {
                val db = AppDBApi.getDatabase(true)
                db?.execSQL(
                    "replace into table_framework_kv_0000(key,value,type) values (?,?,?);",
                    arrayOf(key, value, type)
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }
}
