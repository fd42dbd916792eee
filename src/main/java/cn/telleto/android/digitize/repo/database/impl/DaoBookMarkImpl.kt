/*
 * Converts bookmark rows to and from the sync JSON format. getBookMarkSet exports each row of
 * table_bookmark_info for a uid whose state is not 0 as "bookmark_<absno>" → "modifyTime|" when
 * state is 3, otherwise "modifyTime|1", plus a "_ver" entry taken from DaoSyncDataVersionImpl.
 * saveBookMarkSync applies a JSON object in one transaction: "_ver" stores the version, and each
 * bookmark entry is either deleted or replaced. Any remaining state 3 rows are then removed, and
 * all other rows are reset to state 0.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.annotation.SuppressLint
import android.database.Cursor
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.pojo.SyncVersion
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

@SuppressLint("Range")
@StabilityInferred(parameters = 1)
object DaoBookMarkImpl {
    fun getBookMarkSet(uid: Int, tag: String): JSONObject {
        val data = JSONObject()
        var cursor: Cursor? = null
        try {
            val dbHelper = BaseApplication.application.getDatabase(true)
                ?: return data
            cursor =
                dbHelper.rawQuery("select * from table_bookmark_info where uid=? and state!=?;", arrayOf(uid.toString(), "0"))
                    ?: return data
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val absno = cursor.getInt(cursor.getColumnIndex("absno"))
                    val state = cursor.getInt(cursor.getColumnIndex("state"))
                    val modifyTime = cursor.getInt(cursor.getColumnIndex("modify_time")).toLong()
                    // For example, absno 12, state 3 and modify_time 500 give "bookmark_12" →
                    // "500|".
                    data.put("bookmark_$absno", if (state == 3) "$modifyTime|" else "$modifyTime|1")
                    cursor.moveToNext()
                }
            }
            val verData = DaoSyncDataVersionImpl.getSyncVersion(
                tag,
                WelderexAppAccountApi.currentLoginUserUid
            )
            val serverVer = verData.version
            data.put(
                "_ver",
                if (serverVer != null && !serverVer.contains("|")) "${WelderexAppEnvApi.ts}|$serverVer" else serverVer
            )
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoBookMarkImpl", e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return data
    }

    @Synchronized
    fun saveBookMarkSync(uid: String, tag: String, data: JSONObject) {
        var db: SQLiteDatabase? = null
        try {
            db = BaseApplication.application.getDatabase(true) ?: return
            db.beginTransaction()
            data.keys().forEach { key ->
                val value = data.getString(key) ?: return@forEach
                if (key.isEmpty() || value.isNullOrEmpty()) {
                    return@forEach
                } else if (key == "_ver") {
                    val version = SyncVersion()
                    // Keeps the text after the last "|": "500|v9" gives "v9", and a value with no
                    // "|" is kept whole.
                    version.version = value.substring(value.lastIndexOf("|") + 1)
                    version.serverTag = tag
                    version.modify_date = WelderexAppEnvApi.ts
                    version.uid = uid
                    db.execSQL(
                        "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                        arrayOf(version.serverTag, version.version, version.uid, version.modify_date)
                    )
                } else if (key.startsWith("bookmark_")) {
                    val keys = key.split("_")
                    if (keys.size < 2) {
                        return@forEach
                    }
                    val absno = keys[1]
                    // A value ending in "|" is the export form used for state 3 rows, and here it
                    // deletes the local row.
                    if (value.endsWith("|")) {
                        db.execSQL(
                            "delete from table_bookmark_info where uid=? and absno=?;",
                            arrayOf(uid, absno),
                        )
                    } else {
                        // The text before the first "|" is parsed as the time, so "500|1" gives
                        // 500; a non-numeric prefix throws NumberFormatException, which the
                        // JSONException handler does not catch.
                        val modifyTime = value.substring(0, value.indexOf("|")).toLong()
                        db.execSQL(
                            "replace into table_bookmark_info(uid,absno,modify_time,state) values (?,?,?,?);",
                            arrayOf(uid, absno, modifyTime, 0)
                        )
                    }
                }
            }
            // Removes the local state 3 rows that were still left after the incoming entries were
            // applied.
            db.execSQL(
                "delete from table_bookmark_info where uid=? and state=?;",
                arrayOf(uid, 3)
            )
            // Once every row is at state 0, the next getBookMarkSet, which skips state 0, exports
            // no rows until they change again.
            db.execSQL(
                "update table_bookmark_info set state=? where uid=? and state!=?;",
                arrayOf(0, uid, 0)
            )
            // This is reached only if every statement above finished without an exception.
            db.setTransactionSuccessful()
        } catch (e: JSONException) {
            WelderexLogApi.exception("DaoBookMarkImpl", e)
        } finally {
            WelderexAppDBApi.commitTransaction(db)
        }
    }

}
