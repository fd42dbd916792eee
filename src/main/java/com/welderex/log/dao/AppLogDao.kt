/*
 * Writes and deletes rows in the log table table_framework_aus_0002 through the shared database
 * from AppLogWriter. addAppLog encrypts each message before inserting it with its timestamp and
 * level. deleteAppLogs removes rows whose ts matches any of the given timestamps. Both methods are
 * synchronized on the companion and record the outcome of their last attempt in hasDbError.
 */
package com.welderex.log.dao

import com.welderex.log.api.WelderexLogApi
import com.welderex.log.impl.AppLogWriter
import com.welderex.log.utils.AppLogUtil
import java.util.ArrayList

/**
 * appLog module dao
 * app log manager
 *
 */
internal class AppLogDao {
    companion object {
        private val tag by lazy { "AppLogDao" }
        /**
         * Set true after a failed insert or delete and cleared on success. When true, addAppLog
         * logs an error but still tries the write.
         */
        var hasDbError = false

        /**
         * Builds a SQL IN list that keeps only entries parsing as Long. For example, ["100",
         * "abc", "200"] becomes "(100,200)". A list with no numeric entries becomes "()". A null
         * or empty list returns null.
         */
        fun toSqlInList(list: ArrayList<String>?): String?{
            if (list == null || list.isEmpty()) {
                return null
            }
            val builder = StringBuilder("(")
            for (timeStamp in list) {
                //only numeric timestamps are placed into the SQL text
                if(timeStamp.toLongOrNull() != null) {
                    builder.append(timeStamp).append(",")
                }
            }
            if (builder.endsWith(",")) {
                builder.deleteCharAt(builder.length - 1)
            }
            builder.append(")")
            return builder.toString()
        }

        @Synchronized
        fun addAppLog(ts: Long, logLevel: String, logData: String?) {
            if (logData == null) {
                return
            }
            if (hasDbError) {
                WelderexLogApi.eLog("$tag->addAppLog() log database status exception")
            }
            try {
                // The key is the timestamp text followed by a fixed suffix, and the same ts is
                // stored in the row. A null result skips the insert without raising an error.
                val logDataEncrypted = AppLogUtil.aesEncrypt(logData,"$ts"+ "LOG_KEY_PLACEHOLDER") ?: return
                val database = AppLogWriter.instance.getWritableLogDatabase(true)
                database?.execSQL(
                    "insert into table_framework_aus_0002 (ts,level,logData) VALUES(?,?,?);",
                    arrayOf(ts, logLevel, logDataEncrypted)
                )
                hasDbError = false
            } catch (e: Exception) {
                hasDbError = true
                WelderexLogApi.exception(tag, e)
            }
        }

        @Synchronized
        fun deleteAppLogs(timeStampList: ArrayList<String>?) {
            if (timeStampList == null || timeStampList.isEmpty()) {
                return
            }
            try {
                //Builds delete SQL statements
                val database = AppLogWriter.instance.getWritableLogDatabase(true)
                // Non-numeric timestamps are dropped by toSqlInList before the statement is built.
                // hasDbError is reset before execSQL runs, and set again if execSQL throws.
                val sql = "delete from table_framework_aus_0002 where ts in " + toSqlInList(timeStampList) + ";"
                hasDbError = false
                database?.execSQL(sql)
            } catch (e: Exception) {
                hasDbError = true
                WelderexLogApi.exception(tag, e)
            }
        }
    }
}
