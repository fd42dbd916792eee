/*
 * Builds and applies the bookmark sync JSON for a user. buildSyncData turns each bookmark row
 * whose state is not 0 into a "bookmark_<absno>" entry and adds the stored sync version under
 * "_ver". saveSyncData applies such an object in one transaction. It saves the version, deletes or
 * replaces the bookmark rows, and then clears the local state marks, so rows it reaches end with
 * state 0.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl

/**
 * Silences the lint warning that getColumnIndex can return -1 when it is used directly as a column
 * index.
 */
@SuppressLint("Range")
object SyncStore{

    val TAG = SyncStore::class.java.simpleName

    /** Guards writes to the bookmark table. */
    val LOCK = Any()

    /**
     * Returns whatever entries were added before an error. A null database or a null cursor gives
     * an empty object, and exceptions are logged.
     */
    fun buildSyncData(uid: Int, serverTag: String?): JSONObject {
        var version: String? = null
        val json = JSONObject()
        var cursor: Cursor? = null
        try {
            val db = BaseApplication.getInstance().getDatabase(true) ?: return json
            // State 0 is what saveSyncData leaves after applying data, so this selects rows
            // changed since then.
            cursor = db.rawQuery("select * from table_bookmark_info where uid=? and state!=?;", arrayOf(uid.toString(), 0.toString()))
            if(cursor == null ){
                return json
            }
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor.moveToFirst()
                while(!cursor.isAfterLast){
                    val absno = cursor.getInt(cursor.getColumnIndex("absno"))
                    val state = cursor.getInt(cursor.getColumnIndex("state"))
                    val lastModifyTime = cursor.getInt(cursor.getColumnIndex("modify_time"))
                    val key = "bookmark_${absno}"
                    // State 3 gives "modifyTime|", which saveSyncData treats as a delete. Any
                    // other state gives "modifyTime|1", for example "1700|1".
                    val value = if (state == 3) {
                        "$lastModifyTime|"
                    } else {
                        "$lastModifyTime|1"
                    }
                    json.put(key, value)
                    cursor!!.moveToNext()
                }
            }

            //获取版本号
            version = DaoSyncDataVersionImpl.getSyncVersion(serverTag, WelderexAppAccountApi.getCurrentLoginUserUid()).getVersion()
            // A version without "|" gets the current timestamp in front. For example, "42" becomes
            // "<ts>|42", and saveSyncData later keeps only the part after the last "|".
            if (version != null && !version.contains("|")) {
                version = WelderexAppEnvApi.getTs().toString() + "|" + version
            }
            // With org.json, putting a null value removes the key, so a missing version leaves
            // "_ver" out.
            json.put("_ver", version)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return json
    }

    /**
     * Serializes calls on the SyncStore object's monitor. Keys with an empty name or an empty
     * value are skipped.
     */
    @Synchronized
    fun saveSyncData(uid: String?, serverTag: String?, json: JSONObject) {
        var db: SQLiteDatabase? = null
        try {
            db = BaseApplication.getInstance().getDatabase(true) ?: return
            db.beginTransaction()
            val iter: Iterator<String> = json.keys()
            var key: String
            var value: String?
            while (iter.hasNext()) {
                key = iter.next()
                value = json.getString(key)
                if (key.isEmpty()) {
                    continue
                }
                if (value.isNullOrEmpty()) {
                    continue
                }
                if("_ver" == key){
                    val versionInfo = SyncVersion()
                    // Keeps the text after the last "|". For example, "1699|42" gives "42", and a
                    // value without "|" is kept whole.
                    var version = value.substring(value.lastIndexOf("|") + 1)
                    versionInfo.setVersion(version)
                    versionInfo.setServerTag(serverTag)
                    versionInfo.setModify_date(WelderexAppEnvApi.getTs())
                    versionInfo.setUid(uid)
                    db.execSQL("replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);"
                    , arrayOf<Any?>(versionInfo.getServerTag(), versionInfo.getVersion(), versionInfo.getUid(), versionInfo.getModify_date()))
                }else if(key.startsWith("bookmark_")){
                    /*
	                 * 处理书签
	                 */
                    val idArray = key.split("_")
                    if (idArray.size < 2) {
                        continue
                    }
                    // The id is the text after the first "_". For example, "bookmark_17" gives
                    // "17".
                    val id = idArray[1]
                    if (value.endsWith("|")) {
                        db.execSQL("delete from table_bookmark_info where uid=? and absno=?;",
                                arrayOf<Any?>(uid, id))
                    } else {
                        // The part before the first "|" must parse as a Long, for example "1700|1"
                        // gives 1700. The row is stored with state 0.
                        val lastModifyTime: String = value.substring(0, value.indexOf("|"))
                        db.execSQL("replace into table_bookmark_info(uid,absno,modify_time,state) values (?,?,?,?);",
                                arrayOf<Any?>(uid, id, lastModifyTime.toLong(), 0))
                    }
                }
            }

            /*
	         * 处理已经删除的情况
	         */
            db.execSQL("delete from table_bookmark_info where uid=? and state=?;", arrayOf<Any?>(uid, 3))
            // State-3 rows are deleted before the reset, so they are removed rather than turned
            // back into state 0.
            db.execSQL("update table_bookmark_info set state=? where uid=? and state!=?;", arrayOf<Any?>(0, uid, 0))
            db.setTransactionSuccessful()
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.commitTransaction(db)
        }
    }

}
