/*
 * Replaces the contents of table_video_info with the key/value pairs of one JSON object, tagging
 * each row with the given source, inside a single write transaction. Errors are logged, and the
 * database is passed to WelderexAppDBApi.commitTransaction in every case.
 */
package cn.telleto.android.digitize.repo.database.api

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoVideoInfoImpl
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class DBVideoInfoApi {
    companion object {
        fun saveVideoInfo(source: String?, videoInfo: JSONObject) {
            // A null or empty source returns before the database is opened, so existing rows stay.
            if (source.isNullOrEmpty())
                return
            var wdb: SQLiteDatabase? = null
            try {
                BaseApplication.getInstance()
                wdb = AppDBApi.getDatabase(true)
                wdb?.beginTransaction()
                // The delete has no WHERE clause, so rows of every source are removed, not just
                // those for this source.
                wdb?.execSQL("delete from table_video_info", emptyArray())
                val keysIterator = videoInfo.keys()
                while (keysIterator?.hasNext() == true) {
                    val key = keysIterator.next()
                    // optString turns each value into text: {"a":1,"b":"x"} with source "s" yields
                    // rows (s,a,"1") and (s,b,x).
                    val value = videoInfo.optString(key)
                    if (value != null) {
                        wdb?.execSQL(
                            "replace into table_video_info(source,key,value) values (?,?,?);",
                            arrayOf(
                                source,
                                key,
                                value
                            )
                        )
                    }
                }
                // This line is reached only when no statement threw, so a failure leaves the
                // transaction unmarked when finally hands it over.
                wdb?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    DaoVideoInfoImpl.TAG,
                    e
                )
            } finally {
                WelderexAppDBApi.commitTransaction(wdb)
            }
        }
    }
}
