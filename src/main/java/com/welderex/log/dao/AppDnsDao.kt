/*
 * Stores and reads the IP priority list kept in table_framework_aus_0004 of the log database. The
 * database handle comes from AppLogWriter.instance. isLocalInitialized counts the table's rows.
 * initIpPriorityData uses that count to decide whether a non-remote list may replace the stored
 * rows. A remote list always replaces them, provided it is not empty. Writes are serialized on
 * this object and run inside a single transaction, so readers see either the old rows or the new
 * ones.
 */
package com.welderex.log.dao

import com.welderex.log.api.WelderexLogApi
import com.welderex.log.impl.AppLogWriter
import com.welderex.log.pojo.AppIpPriorityInfo

/**
 * appDns module dao
 * app Dns priority ipInfo manager
 *
 */
internal object AppDnsDao {

    val tag by lazy { "AppDnsDao" }

    /**
     * Gets its result by running COUNT(*) on the IP table and reading the first column of the
     * single result row. It is true only when the table holds at least one row.
     */
    val isLocalInitialized: Boolean
        get() {
            var count = 0
            try {
                //query row count
                val cursor =  AppLogWriter.instance
                    .getWritableLogDatabase(false)
                    ?.rawQuery("SELECT COUNT(*) FROM table_framework_aus_0004;", emptyArray())
                // A null cursor, or one with no rows, leaves count at 0, which reads as not
                // initialized.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    count = cursor.getInt(0)
                }
                cursor?.close()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                count = 0
            }
            WelderexLogApi.debug(tag, "[dns] isLocalInitialized() count=$count")
            return count > 0
        }


    /**
     * Serializes writers on AppDnsDao, so two lists cannot interleave their delete and insert
     * steps.
     */
    @Synchronized
    fun initIpPriorityData(ipPriorityInfoList: List<AppIpPriorityInfo>, isRemote: Boolean) {
        try {
            WelderexLogApi.dLog("[dns] initIpPriorityData() isRemote=$isRemote")
            //when local data is already present and the list is not remote, keep it
            if (!isRemote && isLocalInitialized) {
                WelderexLogApi.dLog("[dns] initIpPriorityData() local initialized")
                return
            }
            // An empty list returns without touching the table, even when isRemote is true.
            if (ipPriorityInfoList.isNotEmpty()) {
                val database = AppLogWriter.instance.getWritableLogDatabase(true)
                //begin transaction
                database?.beginTransaction()
                // If any statement below throws, setTransactionSuccessful is never reached and
                // endTransaction rolls back, so the DELETE is undone and the old rows stay.
                try {
                //Truncate and rewrite
                database?.execSQL("DELETE FROM table_framework_aus_0004;")

                //insert ip priority info
                for (info in ipPriorityInfoList) {
                    WelderexLogApi.debug(tag, "[dns] initIpPriorityData() $info")
                    // The primary key is (api, domain, ip, public_ip), and public_ip gets the same
                    // fixed value on every row. Two entries that share api, domain and ip
                    // therefore collapse into one row, and the later entry wins. The is_local and
                    // lat columns take their column default of 0.
                    database?.execSQL(
                        "REPLACE INTO table_framework_aus_0004 (api,domain,host,ip,is_ipv6,public_ip,priority) VALUES(?,?,?,?,?,?,?);",
                        arrayOf(
                            info.api,
                            info.domain,
                            info.host,
                            info.ip,
                            info.isIpv6,
                            "",
                            info.priority
                        )
                    )
                }
                database?.setTransactionSuccessful()
                } finally {
                //end transaction
                database?.endTransaction()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }


}
