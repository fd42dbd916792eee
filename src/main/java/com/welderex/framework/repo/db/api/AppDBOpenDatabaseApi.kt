/*
 * Appends one encrypted log entry, keyed by timestamp, to table_framework_aus_0000 in
 * AppOpenDBApi's encrypted database. It holds the lock on AppDaoOpenDatabaseImpl, and a null info,
 * failed encryption or missing database writes nothing.
 */
package com.welderex.framework.repo.db.api

import com.welderex.framework.repo.db.impl.AppDaoOpenDatabaseImpl
import com.welderex.log.api.WelderexLogApi

/**
 * 数据层
 */
class AppDBOpenDatabaseApi {

    companion object {
        fun saveAusLog(timeStamp: Long, info: String?) {
            synchronized(AppDaoOpenDatabaseImpl) {
                try {
                    if (info != null) {
                        // "[|]" matches only the pipe character, so "a|b|c" is stored as "abc"
                        // before encryption.
                        val content = info.replace("[|]".toRegex(), "")
                        // If encryption returns null, the method leaves without writing a row.
                        val contents = WelderexLogApi.encrypt(content) ?: return
                        val wDb = AppOpenDBApi.getDatabase(true)
                        wDb?.execSQL(
                            "insert into table_framework_aus_0000 (ts,label) VALUES(?,?);",
                            arrayOf(timeStamp, contents)
                        )
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(AppDaoOpenDatabaseImpl.TAG, ex)
                }
            }
        }

    }
}
