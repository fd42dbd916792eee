/*
 * Keeps one database table of per-host IP priority rows. isLocalInitialized counts the rows.
 * initIpPriorityData replaces the whole table with a given list in one transaction, but skips the
 * write for local data once rows exist. Errors are logged and swallowed, so callers get false or
 * an unchanged table instead of an exception.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import com.welderex.log.pojo.AppIpPriorityInfo

object DnsIpPriorityStore {
    val tag: String by lazy {
        DnsIpPriorityStore::class.java.simpleName
    }

    fun isLocalInitialized(): Boolean {
        var result = 0
        try {
            val db = DatabaseHelper.dbInstance.openDatabase(false)
            val cursor = db?.rawQuery(
                "SELECT COUNT(*) FROM table_framework_aus_0004;",
                arrayOf()
            )
            // The check covers a null cursor, which happens when no database instance is returned.
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                result = cursor.getInt(0)
            }
            cursor?.close()
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
            // Any failure counts as zero rows, so the table is treated as empty.
            result = 0
        }
        WelderexLogApi.debug(tag, "[dns] isLocalInitialized() count=$result")
        return result > 0
    }

    /**
     * Synchronized on the object so that two delete-and-insert passes cannot interleave.
     */
    @Synchronized
    fun initIpPriorityData(
        ipPriorityInfoList: List<AppIpPriorityInfo>,
        isRemote: Boolean
    ) {
        try {
            WelderexLogApi.dLog("[dns] initIpPriorityData() isRemote=$isRemote")
            // Local data only seeds an empty table; remote data always overwrites it.
            if (!isRemote && isLocalInitialized()) {
                WelderexLogApi.dLog("[dns] initIpPriorityData() local initialized")
                return
            }
            // An empty list leaves existing rows in place instead of clearing the table.
            if (ipPriorityInfoList.isNotEmpty()) {
                val db = DatabaseHelper.dbInstance.openDatabase(true)
                db?.beginTransaction()
                try {
                db?.execSQL("DELETE FROM table_framework_aus_0004;")
                ipPriorityInfoList.forEach { info ->
                    WelderexLogApi.debug(tag, "[dns] initIpPriorityData() $info")
                    db?.execSQL("REPLACE INTO table_framework_aus_0004 " +
                            "(api,domain,host,ip,is_ipv6,public_ip,priority) " +
                            "VALUES(?,?,?,?,?,?,?);"
                        , arrayOf<Any?>(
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
                // The pass is committed only if every statement ran. If one throws, endTransaction
                // in the finally block rolls back the delete too.
                db?.setTransactionSuccessful()
                } finally {
                    db?.endTransaction()
                }

            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }
}
