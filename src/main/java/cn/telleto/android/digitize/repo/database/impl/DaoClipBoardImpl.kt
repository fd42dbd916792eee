/*
 * Exports and imports clipboard entries of table_clipboard_info in the same sync JSON format, with
 * the content Base64-encoded. getClipBoardSet maps each row whose state is not 0 to
 * "clipboard64_<md5_key>" → "modifyTime|" when state is 3, otherwise "modifyTime|<base64>", and
 * adds a "_ver" entry. saveClipBoardSync applies a JSON object in one transaction. It stores
 * "_ver", deletes or replaces each clipboard entry with its content decoded, and then removes
 * state 3 rows and resets the rest to state 0. Both methods are @Synchronized on the companion
 * object.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import android.util.Base64
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

@StabilityInferred(parameters = 1)
class DaoClipBoardImpl {
    companion object {
        private val TAG: String by lazy {
            "DaoClipBoardImpl"
        }

        fun getTag(): String {
            return TAG
        }

        @Synchronized
        fun getClipBoardSet(uid: String, table: String): JSONObject {
            val data = JSONObject()
            var cursor: Cursor? = null
            try {
                BaseApplication.application
                cursor = AppDBApi.getDatabase(false)
                    ?.rawQuery("select * from table_clipboard_info where uid=? and state!=?;", arrayOf(uid, "0"))

                // An empty or null cursor skips the loop, but "_ver" is still added.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val key = cursor.getString(cursor.getColumnIndex("md5_key"))
                        val content = cursor.getString(cursor.getColumnIndex("content"))
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        val key64 = "clipboard64_$key"

                        val value = if (state == 3) {
                            "$modifyTime|"
                        } else {
                            // Kotlin's toByteArray and String(bytes) both use UTF-8.
                            // Base64.DEFAULT wraps lines and adds a trailing newline, so "hi"
                            // becomes "aGk=\n" and the value is "500|aGk=\n".
                            val base64 = Base64.encode(content.toByteArray(), Base64.DEFAULT)
                            "$modifyTime|${String(base64)}"
                        }
                        data.put(key64, value)
                        cursor.moveToNext()
                    }
                }
                val verData = DaoSyncDataVersionImpl.getSyncVersion(
                    table,
                    WelderexAppAccountApi.currentLoginUserUid
                )
                val serverVer = verData.version
                // A null version gives the string "null", which holds no "|", so the stored value
                // becomes "<ts>|null".
                val verDataNew = if (!serverVer.toString().contains("|")) "${WelderexAppEnvApi.ts}|$serverVer" else serverVer
                data.put("_ver", verDataNew)

            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return data
        }
        @Synchronized
        fun saveClipBoardSync(uid: String, table: String, data: JSONObject) {
            var db: SQLiteDatabase? = null
            try {
                BaseApplication.application
                // When the database is null, every db?. call below is skipped, so the incoming
                // data is dropped without any error.
                db = AppDBApi.getDatabase(true)
                db?.beginTransaction()
                data.keys().forEach { key -> //     "_ver" ==> timestamp|version
                    val value = data.getString(key) ?: return@forEach
                    if (key.isEmpty()) {
                        return@forEach
                    } else if (value.isEmpty()) {
                        return@forEach
                    } else if (key == "_ver") {
                        val version = SyncVersion()
                        // Only the part after the last "|" is saved as the version, so "500|v9"
                        // gives "v9".
                        version.version = value.substring(value.lastIndexOf("|") + 1)
                        version.serverTag = table
                        version.modify_date = WelderexAppEnvApi.ts
                        version.uid = uid
                        db?.execSQL(
                            "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                            arrayOf(
                                version.serverTag,
                                version.version,
                                version.uid,
                                version.modify_date
                            )
                        )
                    } else if (key.startsWith("clipboard64_")) {
                        // The md5 is taken from the second part of the key, for example
                        // "clipboard64_ab12" gives "ab12".
                        val keys = key.split("_")
                        if (keys.size < 2) {
                            return@forEach
                        }
                        val md5 = keys[1]
                        // A trailing "|" marks a state 3 export, so the matching local row is
                        // deleted.
                        if (value.endsWith("|")) {
                            val cmd = "delete from table_clipboard_info where uid=? and md5_key=?;"
                            db?.execSQL(cmd, arrayOf(uid, md5))
                        } else {
                            // Base64 text never contains "|", so everything after the last "|" is
                            // the payload; "500|aGk=" decodes to "hi". Invalid Base64 throws
                            // IllegalArgumentException, which the JSONException handler does not
                            // catch.
                            val content = String(Base64.decode(value.substring(value.lastIndexOf("|") + 1), Base64.DEFAULT))
                            // The time is the text before the first "|", so "500|aGk=" gives 500.
                            val modifyTime = value.substring(0, value.indexOf("|")).toLong()
                            val cmd = "replace into table_clipboard_info(md5_key,uid,content,modify_time,state) values (?,?,?,?,?);"
                            db?.execSQL(cmd, arrayOf(md5, uid, content, modifyTime, 0))
                        }
                    }
                }
                // Any state 3 rows that the incoming data did not replace or delete are removed
                // here.
                db?.execSQL(
                    "delete from table_clipboard_info where uid=? and state=?;",
                    arrayOf<Any>(uid, 3)
                )
                // Resetting every row to state 0 means the next getClipBoardSet exports no rows
                // until they change again.
                db?.execSQL(
                    "update table_clipboard_info set state=? where uid=? and state!=?;",
                    arrayOf<Any>(0, uid, 0)
                )
                db?.setTransactionSuccessful()
            } catch (e: JSONException) {
                WelderexLogApi.exception(getTag(), e)
            } finally {
                // Runs on success and on a caught JSONException alike; setTransactionSuccessful is
                // skipped in the second case.
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
