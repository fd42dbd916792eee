/*
 * Converts clipboard rows in table_clipboard_info and a version in table_data_center_version to
 * and from a JSON sync payload. buildSyncPayload emits one "clipboard64_<md5_key>" entry per row
 * whose state is not "0", plus "_ver". saveSyncPayload applies an incoming payload inside one
 * transaction, then deletes local state-3 rows and resets all others to state 0. Both methods are
 * @Synchronized on the companion, so they never overlap.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl
import android.database.Cursor
import android.util.Base64
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

internal class SyncDataHolder {
    companion object SyncDataStore {
        /**
         * Computed on first use by TagInitializer, giving "SyncDataHolder".
         */
        internal val tag: String by lazy(TagInitializer)

        /**
         * Returns whatever was added before any exception; the exception is only logged, and
         * "_ver" is added even when no rows match.
         */
        @Synchronized
        fun buildSyncPayload(uid: String, serverTag: String): JSONObject {
            val result = JSONObject()
            var cursor: Cursor? = null
            try {
                var db = BaseApplication.getInstance().openDatabase(false)
                db?.let {
                    cursor = it.rawQuery(
                        "select * from table_clipboard_info where uid=? and state!=?;",
                        arrayOf(uid, "0")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    var md5_key: String?
                    var content: String?
                    var state: Int
                    var modify_time: Long
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        md5_key = cursor!!.getString(cursor!!.getColumnIndex("md5_key"))
                        content = cursor!!.getString(cursor!!.getColumnIndex("content"))
                        state = cursor!!.getInt(cursor!!.getColumnIndex("state"))
                        modify_time = cursor!!.getLong(cursor!!.getColumnIndex("modify_time"))
                        val iKey = "clipboard64_" + md5_key
                        // Example: a state-3 row with modify_time 5 gives "5|"; any other row with
                        // content "ab" gives "5|YWI=" plus the line break that Base64.DEFAULT
                        // appends.
                        var isConflict: String = if (state == 3) {
                            "${modify_time}|"
                        } else {
                            "${modify_time}|${String(Base64.encode(content!!.toByteArray(), Base64.DEFAULT))}"
                        }
                        result.put(iKey, isConflict)
                        cursor!!.moveToNext()
                    }
                }
                // Shadows the uid parameter, so the version is read for the current login user,
                // not for the passed uid.
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                var version: String? = DaoSyncDataVersionImpl.getSyncVersion(serverTag, uid).version
                // A version without "|" is prefixed with the current timestamp: "42" becomes
                // "<ts>|42", and a null version becomes "<ts>|null".
                if (!version.toString().contains("|")) {
                    version = "${WelderexAppEnvApi.getTs()}|$version"
                }
                result.put("_ver", version)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return result
        }

        /**
         * 每行的数据前缀会标志数据类别,一下是数据前缀:
         *
         *
         *  * `_ver` 数据版本.此值是服务器返回给客户端,客户端需要传递给服务器保存.
         *  * `clipboard64_` 保存剪切板数据,数据格式: `时间戳|Base64内容` ，假如以`|`结尾则表示此行数据为删除意图.
         *
         */
        @Synchronized
        fun saveSyncPayload(uid: String, serverTag: String, payload: JSONObject) {
            // Each key is handled by its prefix; keys or values that are empty are skipped, and
            // unknown prefixes are ignored.
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.getInstance().openDatabase(true)
                // The db is handed to commitTransaction in finally on every path. Only a
                // JSONException is caught, so a bad timestamp's NumberFormatException still
                // propagates after finally runs.
                db?.beginTransaction()
                var key: String
                val keys: Iterator<String> = payload.keys()
                while (keys.hasNext()) {
                    key = keys.next()
                    val value = payload.getString(key)

                    if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                        when {
                            key == "_ver" -> {
                                val data = SyncVersion().apply {
                                    // Keeps the text after the last "|": "123|42" stores "42", and
                                    // a value without "|" is stored whole.
                                    this.version = value.substring(value.lastIndexOf("|") + 1)
                                    this.serverTag = serverTag
                                    this.modify_date = WelderexAppEnvApi.getTs()
                                    this.uid = uid
                                }
                                db?.execSQL(
                                    "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                                    arrayOf(data.serverTag, data.version, data.uid, data.modify_date)
                                )
                            }
                            key.startsWith("clipboard64_") -> {
                                // "clipboard64_abc" splits into ["clipboard64", "abc"]; only the
                                // segment up to the next underscore becomes md5_key.
                                val split = key.split("_")
                                if (split.size < 2) continue
                                if (value.endsWith("|")) {
                                    db?.execSQL("delete from table_clipboard_info where uid=? and md5_key=?;", arrayOf(uid, split[1]))
                                } else {
                                    val content = String(
                                        Base64.decode(value.substring(value.lastIndexOf("|") + 1), Base64.DEFAULT)
                                    )
                                    // The timestamp is the text before the first "|": "5|YWI="
                                    // stores content "ab" with modify_time 5.
                                    val modify_time = value.substring(0, value.indexOf("|")).toLong()
                                    // Incoming rows are stored with state 0, so buildSyncPayload
                                    // will not send them back.
                                    db?.execSQL("replace into table_clipboard_info(md5_key,uid,content,modify_time,state) values (?,?,?,?,?);", arrayOf<Any>(split[1], uid, content, modify_time, 0))
                                }
                            }
                            else -> {
                                //空操作
                            }
                        }
                    }
                }
                // After the payload is applied, local state-3 rows are removed and every other row
                // is reset to 0, leaving nothing pending for the next build.
                db?.execSQL("delete from table_clipboard_info where uid=? and state=?;", arrayOf(uid, 3))
                db?.execSQL("update table_clipboard_info set state=? where uid=? and state!=?;", arrayOf(0, uid, 0))
                // Skipped when an exception is thrown earlier.
                db?.setTransactionSuccessful()
            } catch (e: JSONException) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
