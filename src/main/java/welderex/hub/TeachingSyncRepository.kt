/*
 * Keeps per-user product rows in table_user_product_info in step with a sync payload through three
 * @Synchronized companion methods, so they run one at a time. loadProductInfo turns a user's rows
 * whose state is not 0 into "teachingmaterial_<dtype>" entries plus "_ver". saveSyncData applies a
 * payload of the same shape and then clears states. mergeUserData moves guest rows, uid "0", to a
 * real user. Values take the form "<modify_time>|" or "<modify_time>|1", and every method gets its
 * database from BaseApplication.openDatabase.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl

class TeachingSyncRepository {
    companion object SyncStore {
        /**
         * Lazy, so the class name is read once, on the first logged exception.
         */
        private val tag: String by lazy { TeachingSyncRepository::class.java.simpleName }

        @Synchronized
        fun loadProductInfo(userId: Int, appVersion: String): JSONObject {
            val result = JSONObject()
            var cursor: Cursor? = null
            try {
                val app = BaseApplication.getInstance()
                val database: SQLiteDatabase? = app.openDatabase(false)
                if (database != null) {
                    cursor = database.rawQuery(
                        "select * from table_user_product_info where uid=? and state!=?;",
                        arrayOf(userId.toString(), "0")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val dtype = cursor!!.getInt(cursor!!.getColumnIndex("dtype"))
                        val state = cursor!!.getInt(cursor!!.getColumnIndex("state"))
                        val modTime = cursor!!.getLong(cursor!!.getColumnIndex("modify_time"))
                        // State 3 gives "<modify_time>|" and any other non-zero state gives
                        // "<modify_time>|1"; for example modify_time 1234 with state 3 gives
                        // "1234|", the trailing "|" form that saveSyncData treats as a removal.
                        val value = if (state == 3) "${modTime}|" else "${modTime}|" + "1"
                        result.put("teachingmaterial_$dtype", value)
                        cursor!!.moveToNext()
                    }
                }
                val ver = DaoSyncDataVersionImpl.getSyncVersion(appVersion, userId.toString()).getVersion()
                // A stored version without "|" is prefixed with the current timestamp, so "7"
                // becomes "<ts>|7"; one that already has "|" is sent as it is.
                val finalVer = if (!ver.toString().contains("|")) "${WelderexAppEnvApi.getTs()}|$ver" else ver
                result.put("_ver", finalVer)
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return result
        }

        @Synchronized
        fun saveSyncData(userId: String, serverTag: String, syncData: JSONObject) {
            var database: SQLiteDatabase? = null
            try {
                val app = BaseApplication.getInstance()
                database = app.openDatabase(true)
                database?.beginTransaction()
                val it = syncData.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    val rawValue = syncData.getString(key)
                    if (key.isNotEmpty() && rawValue != null && rawValue.isNotEmpty()) {
                        if (key.equals("_ver")) {
                            val syncVersion = SyncVersion()
                            // Keeps the text after the last "|": "1234|9" stores "9", and a value
                            // with no "|" is stored whole because lastIndexOf returns -1.
                            val version = rawValue.substring(rawValue.lastIndexOf("|") + 1)
                            syncVersion.setVersion(version)
                            syncVersion.setServerTag(serverTag)
                            syncVersion.setModify_date(WelderexAppEnvApi.getTs())
                            syncVersion.setUid(userId)
                            database?.execSQL(
                                "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                                arrayOf(
                                    syncVersion.getServerTag(),
                                    syncVersion.getVersion(),
                                    syncVersion.getUid(),
                                    syncVersion.getModify_date()
                                )
                            )
                        } else if (key.startsWith("teachingmaterial_")) {
                            // "teachingmaterial_12" splits into "teachingmaterial" and "12",
                            // giving dtype "12"; "teachingmaterial_" gives an empty dtype.
                            val parts = key.split("_")
                            if (parts.size < 2) {
                                continue
                            }
                            val dtype = parts.get(1)
                            // A value ending with "|" marks a removed entry
                            if (rawValue.endsWith("|")) {
                                database?.execSQL(
                                    "delete from table_user_product_info where uid=? and dtype=?;",
                                    arrayOf(userId, dtype)
                                )
                            } else {
                                // A kept entry is inserted only when the user has no row for that
                                // dtype; an existing row is left as it is.
                                var cursor: Cursor? = null
                                cursor = database?.rawQuery(
                                    "select * from table_user_product_info where uid=? and dtype=?;",
                                    arrayOf(userId, dtype)
                                )
                                if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                    // The text before the first "|" becomes modify_time, with an
                                    // empty version and state 1; for example "1234|1" gives 1234.
                                    // A value lacking "|" makes substring throw, and non-numeric
                                    // text makes toLong throw; neither of these is a
                                    // JSONException.
                                    val version = rawValue.substring(0, rawValue.indexOf("|", 0))
                                    database?.execSQL(
                                        "replace into table_user_product_info(uid,dtype,version,modify_time,state) values (?,?,?,?,?);",
                                        arrayOf(userId, dtype, "", version.toLong(), 1)
                                    )
                                }
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                        }
                    }
                }
                // Runs after the whole payload. State 3 rows are deleted first, then every
                // remaining row of the user is set to state 0. Reversing the order would turn
                // state 3 rows into kept state 0 rows. Afterwards loadProductInfo, which skips
                // state 0, reports none of these rows.
                database?.execSQL(
                    "delete from table_user_product_info where uid=? and state=?;",
                    arrayOf(userId, 3)
                )
                database?.execSQL(
                    "update table_user_product_info set state=? where uid=? and state!=?;",
                    arrayOf(0, userId, 0)
                )
                database?.setTransactionSuccessful()
            } catch (ex: JSONException) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.commitTransaction(database)
            }
        }

        @Synchronized
        fun mergeUserData(userId: String) {
            var database: SQLiteDatabase? = null
            var guestCursor: Cursor? = null
            try {
                val app = BaseApplication.getInstance()
                database = app.openDatabase(true)
                guestCursor = database?.rawQuery(
                    "select * from table_user_product_info where uid=? order by modify_time;",
                    arrayOf("0")
                )
                var tm = WelderexAppEnvApi.getTs().toLong()
                database?.beginTransaction()
                // With no guest rows nothing is copied or deleted, but the empty transaction is
                // still marked successful.
                if (WelderexAppDBApi.isCursorNotEmpty(guestCursor) && guestCursor!!.moveToFirst()) {
                    while (!guestCursor!!.isAfterLast) {
                        val dtype = guestCursor!!.getInt(guestCursor!!.getColumnIndex("dtype"))
                        val state = guestCursor!!.getInt(guestCursor!!.getColumnIndex("state"))
                        val version = guestCursor!!.getString(guestCursor!!.getColumnIndex("version"))

                        var cursor: Cursor? = null
                        cursor = database?.rawQuery(
                            "select * from table_user_product_info where uid=? and dtype=?;",
                            arrayOf(userId, dtype.toString())
                        )
                        if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            database?.execSQL(
                                "replace into table_user_product_info(uid,dtype,version,modify_time,state) values (?,?,?,?,?);",
                                arrayOf(userId, dtype, version, tm, state)
                            )
                            tm++
                        }
                        WelderexAppDBApi.closeCursor(cursor)
                        guestCursor!!.moveToNext()
                    }
                    // productId is a fixed non-empty value, so the second branch runs and the
                    // guest row with that dtype stays.
                    val productId = "5031"
                    if (productId.isEmpty()) {
                        database?.execSQL(
                            "delete from table_user_product_info where uid=?;",
                            arrayOf("0")
                        )
                    } else {
                        database?.execSQL(
                            "delete from table_user_product_info where uid=? and dtype!=?;",
                            arrayOf("0", productId)
                        )
                    }
                }
                database?.setTransactionSuccessful()
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                // The guest cursor is closed before the transaction is ended.
                WelderexAppDBApi.closeCursor(guestCursor)
                WelderexAppDBApi.commitTransaction(database)
            }
        }
    }
}
