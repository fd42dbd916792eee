/*
 * Hands out the application's open database connection and wraps common steps. Failures are logged
 * and turned into null or false instead of being thrown.
 */
package com.welderex.framework.repo.db.api

import android.database.sqlite.SQLiteDatabase
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

/**
 * 数据层: the open (unencrypted) label database of AppLabelDBHelper
 */
class AppOpenDBApi {

    companion object {
        val TAG by lazy { "AppOpenDBApi" }

        fun getDatabase(writable: Boolean): SQLiteDatabase? {
            return try {
                AppBaseApplication.getInstance().getOpenDatabase(writable)
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
                null
            }
        }

        fun openDatabase(writable: Boolean): SQLiteDatabase? = getDatabase(writable)

        /**
         * The connection is shared, so only an open transaction is ended here.
         */
        fun closeDatabase(db: SQLiteDatabase?) {
            try {
                if (db != null && db.inTransaction()) db.endTransaction()
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            }
        }

        /**
         * Items are joined as given, with no quoting: ["1","2"] gives "(1,2)" and an empty list
         * gives "()". Text values must therefore already carry their quotes.
         */
        fun buildInClause(items: List<String>): String = items.joinToString(",", "(", ")")

        /**
         * Runs head and then earlyTail, skipping any that is null or empty. Returns true when
         * neither throws, including when both are empty. If earlyTail fails, head's effect is not
         * undone outside a transaction.
         */
        fun execSqlSafely(db: SQLiteDatabase?, head: String?, earlyTail: String?): Boolean {
            if (db == null) return false
            try {
                if (!head.isNullOrEmpty()) db.execSQL(head)
                if (!earlyTail.isNullOrEmpty()) db.execSQL(earlyTail)
                return true
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            }
            return false
        }
    }
}
