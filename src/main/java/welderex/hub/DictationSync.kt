/*
 * Builds and applies the sync payloads for three local dictation tables: task history, homework
 * and word scores. Each collect method reads the rows for a uid and dtype whose state is not 0,
 * encodes each row as a string key with a "modifyTime|payload" value, and adds the locally stored
 * sync version under "_ver". Each apply method walks such a JSON object: it stores "_ver" through
 * SyncVersionProvider and writes the other entries into the same table. It then resets the table's
 * dirty rows to state 0, so an apply must only run after the matching collected changes have been
 * sent. The three apply methods are @Synchronized on this object, so they never run at the same
 * time, while the collect methods take no lock.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 处理听写同步
 */
object DictationSync {
    /**
     * Log tag passed to WelderexLogApi by every method in this object.
     */
    val TAG = DictationSync::class.java.simpleName

    // 整理收集任务历史记录变化
    @JvmStatic
    fun collectTaskHistory(uid: Int, dtypeId: String, serverTag: String): JSONObject {
        // Collects task history rows, returning an empty object when the database cannot be opened
        // and a partly filled object if an exception is logged midway.
        val dictationData = JSONObject()
        var cursor: Cursor? = null
        try {
            BaseApplication.prepareDatabase()
            val db = BaseApplication.openDatabase(true) ?: return dictationData
            // Only rows with state other than 0 are dirty and need sending.
            val selection =
                "select * from table_dictation_task_history_info where uid=? and dtype=? and state!=?;"
            val selectionArgs =
                arrayOf(uid.toString(), dtypeId, 0.toString())
            cursor = db.rawQuery(selection, selectionArgs)
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val taskId = cursor.getString(cursor.getColumnIndex("task_id"))
                    val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                    val duration = cursor.getLong(cursor.getColumnIndex("during"))
                    val state = cursor.getInt(cursor.getColumnIndex("state"))
                    // A key such as "txhis_7_500" holds "500|120" (modify time, then the "during"
                    // column). A row in state 3 sends "500|" with nothing after the bar, which
                    // applyTaskHistory reads as a delete.
                    dictationData.put("txhis_${taskId}_${modifyTime}", if (state == 3) "$modifyTime|" else "$modifyTime|$duration")
                    cursor.moveToNext()
                }
            }
            // A stored version that is null or already has a "|" stays as is. Otherwise it is
            // prefixed with WelderexAppEnvApi.ts, so "42" with ts 900 becomes "900|42".
            var networkVersion = SyncVersionProvider.instance.lookupVersion(serverTag, uid.toString()).version
            networkVersion = if (networkVersion == null || networkVersion.contains("|")) networkVersion else "${WelderexAppEnvApi.ts}|$networkVersion"
            // With a null version, org.json's put removes the key, so no "_ver" entry is sent.
            dictationData.put("_ver", networkVersion)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            // Runs on success, on a logged exception and on the early return when the database is
            // null.
            WelderexAppDBApi.closeCursor(cursor)
        }
        return dictationData
    }

    // 整理收集作业记录变化
    @JvmStatic
    fun collectHomeWork(uid: Int, dtypeId: String, serverTag: String): JSONObject {
        val dictationData = JSONObject()
        // task_from value that selects the "ph_" key prefix; any other value except the excluded
        // "3" gets "sh_".
        val TASK_FROM_PRACTICE = "2"
        var cursor: Cursor? = null
        try {
            BaseApplication.prepareDatabase()
            val db = BaseApplication.openDatabase(true) ?: return dictationData
            // Rows with task_from "3" are never collected, and applyHomeWork's final state reset
            // skips them as well.
            val selection = "select task_id,modify_time,task_from,hide,state from table_dictation_home_work_info where uid=? and dtype=? and task_from!=? and state!=?;"
            val selectionArgs = arrayOf(uid.toString(), dtypeId, "3", 0.toString())
            cursor = db.rawQuery(selection, selectionArgs)
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val taskId = cursor.getString(cursor.getColumnIndex("task_id"))
                    val state = cursor.getInt(cursor.getColumnIndex("state"))
                    val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                    val taskFrom = cursor.getString(cursor.getColumnIndex("task_from"))
                    val isHide = cursor.getString(cursor.getColumnIndex("hide"))
                    // The key is "ph_<taskId>" or "sh_<taskId>". A state 3 row and a row with hide
                    // "0" both give "t|". A row whose hide is empty or anything other than "0"
                    // gives "t|1". For example, modify time 500 with hide "1" gives "500|1".
                    dictationData.put(if (taskFrom == TASK_FROM_PRACTICE) "ph_$taskId" else "sh_$taskId", if (state == 3) "$modifyTime|" else if (TextUtils.isEmpty(isHide) || isHide != "0") "$modifyTime|1" else "$modifyTime|")
                    cursor.moveToNext()
                }
            }
            WelderexAppDBApi.closeCursor(cursor)
            var networkVersion = SyncVersionProvider.instance.lookupVersion(serverTag, uid.toString()).version
            networkVersion = if (networkVersion == null || networkVersion.contains("|")) networkVersion else "${WelderexAppEnvApi.ts}|$networkVersion"
            dictationData.put("_ver", networkVersion)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return dictationData
    }

    // 整理收集单词记录变化
    @JvmStatic
    fun collectWordScores(uid: Int, dtypeId: String, serverTag: String): JSONObject {
        // Collects word score rows in the same way as collectTaskHistory, with one entry per task,
        // lesson and word.
        val dictationData = JSONObject()
        var cursor: Cursor? = null
        try {
            BaseApplication.prepareDatabase()
            val db = BaseApplication.openDatabase(true) ?: return dictationData
            val selection =
                "select * from table_dictation_word_score_info where uid=? and dtype=? and state!=?;"
            val selectionArgs =
                arrayOf(uid.toString(), dtypeId, 0.toString())
            cursor = db.rawQuery(selection, selectionArgs)
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val taskId = cursor.getString(cursor.getColumnIndex("task_id"))
                    val lesson = cursor.getString(cursor.getColumnIndex("lesson"))
                    val wordKey = cursor.getString(cursor.getColumnIndex("word_key"))
                    val score = cursor.getInt(cursor.getColumnIndex("score"))
                    val isWord = cursor.getInt(cursor.getColumnIndex("is_word"))
                    val firstTime = cursor.getLong(cursor.getColumnIndex("first_time"))
                    val time = cursor.getLong(cursor.getColumnIndex("modify_time"))
                    val state = cursor.getInt(cursor.getColumnIndex("state"))
                    // Key "txwr_7_2_apple" with score 90, is_word 1, first_time 40 and modify_time
                    // 500 gives "500|90_1_40". State 3 gives "500|", which is a delete.
                    dictationData.put("txwr_${taskId}_${lesson}_$wordKey", if (state == 3) "${time}|" else "$time|$score" + "_$isWord" + "_$firstTime")
                    cursor.moveToNext()
                }
            }
            var networkVersion = SyncVersionProvider.instance.lookupVersion(serverTag, uid.toString()).version
            networkVersion = if (networkVersion == null || networkVersion.contains("|")) networkVersion else "${WelderexAppEnvApi.ts}|$networkVersion"
            dictationData.put("_ver", networkVersion)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return dictationData
    }

    // 处理任务历史变化
    @Synchronized
    fun applyTaskHistory(dtypeInfo: String?, uid: String?, dictationData: JSONObject, serverTag: String?) {
        // Applies a task-history payload. Only JSONException is caught, and there is no
        // transaction around the loop, so statements that already ran stay in place if a later
        // step fails.
        try {
            BaseApplication.prepareDatabase()
            val db = BaseApplication.openDatabase(true) ?: return
            var sql = ""
            val keys = dictationData.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val resultValue = dictationData.getString(key)
                // Skips entries with an empty key or value before any parsing.
                if (key.isEmpty() || resultValue.isNullOrEmpty()) continue
                //更新同步版本
                if (key == "_ver") {
                    var networkVersion = SyncVersion()
                    // Keeps the text after the first "|". "900|42" stores "42". With no bar,
                    // indexOf gives -1, so the whole string is kept.
                    val version = resultValue.substring(resultValue.indexOf("|") + 1)
                    networkVersion.version = version
                    networkVersion.serverTag = serverTag
                    networkVersion.modify_date = WelderexAppEnvApi.ts
                    networkVersion.uid = uid
                    SyncVersionProvider.instance.saveVersion(networkVersion)
                    continue
                }
                if (key.startsWith("txhis_")) {
                    val keyItem: Array<String> = key.split("_".toRegex()).toTypedArray()
                    // The key is split on "_" and the second segment is the task id. Keys with
                    // fewer than three segments are ignored.
                    if (keyItem.size < 3) continue
                    val during = resultValue.substring(resultValue.indexOf("|") + 1)
                    val modifyTime = resultValue.substring(0, resultValue.indexOf("|"))
                    val id = keyItem[1]
                    // A value ending in "|" carries no duration. The row with that task id and
                    // exact modify time is deleted.
                    if (resultValue.endsWith("|")) { //删除动作处理
                        sql = "delete from table_dictation_task_history_info where uid=? and dtype=? and task_id=? and modify_time=?;"
                        db.execSQL(sql, arrayOf<Any?>(uid, dtypeInfo, id, modifyTime))
                    } else {
                        // 修改时间(秒)当天零点的毫秒时间戳
                        val modifySeconds = modifyTime.toLong()
                        val calendar = Calendar.getInstance()
                        // The modify time is taken as seconds. It is cut to local midnight to give
                        // zero_time; for example, 90000 s in a UTC zone becomes 86400000 ms.
                        calendar.timeInMillis = 1000 * modifySeconds
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        // Written with state 0 so the server copy counts as saved. The replace
                        // overwrites any row that clashes on the table's unique keys.
                        sql = "replace into table_dictation_task_history_info(uid,dtype,task_id,during,zero_time,modify_time,state) values (?,?,?,?,?,?,?);"
                        db.execSQL(
                            sql, arrayOf<Any?>(
                                uid, dtypeInfo, id, during, calendar.timeInMillis, modifyTime, 0
                            )
                        )
                    }
                }
            }
            //同步成功删除脏状态的db
            sql = "delete from table_dictation_task_history_info where uid=? and dtype=? and state=?;"
            // Local deletions (state 3) are now considered sent and are removed for good.
            db.execSQL(sql, arrayOf<Any?>(uid, dtypeInfo, 3))
            //将脏状态转为保存状态
            sql = "update table_dictation_task_history_info set state=? where uid=? and dtype=? and state!=?;"
            // Every remaining dirty row for this uid and dtype goes back to state 0, including
            // rows that were not in the server payload.
            db.execSQL(sql, arrayOf<Any?>(0, uid, dtypeInfo, 0))
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    // 处理作业的修改、删除
    @Synchronized
    fun applyHomeWork(dtypeInfo: String?, uid: String?, dictationData: JSONObject, serverTag: String?) {
        // Applies a homework payload. Homework rows are never deleted here; a delete is stored as
        // hide "0".
        try {
            BaseApplication.prepareDatabase()
            val db = BaseApplication.openDatabase(true) ?: return
            val keys = dictationData.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val resultValue = dictationData.getString(key)
                if (key.isEmpty() || resultValue.isNullOrEmpty()) continue

                if (key == "_ver") { //更新同步版本
                    var networkVersion = SyncVersion()
                    val version = resultValue.substring(resultValue.indexOf("|") + 1)
                    networkVersion.version = version
                    networkVersion.serverTag = serverTag
                    networkVersion.modify_date = WelderexAppEnvApi.ts
                    networkVersion.uid = uid
                    SyncVersionProvider.instance.saveVersion(networkVersion)
                } else if (key.startsWith("sh_") || key.startsWith("ph_")) { //作业
                    val keyItem = key.split("_".toRegex()).toTypedArray()
                    if (keyItem.size >= 2) {
                        // "sh_" maps to task_from "1" and "ph_" to "2". This is the inverse of the
                        // prefix choice in collectHomeWork.
                        var taskFrom = "1"
                        if (key.startsWith("sh_")) {
                            taskFrom = "1"
                        } else if (key.startsWith("ph_")) {
                            taskFrom = "2"
                        }
                        val id = keyItem[1]
                        val modifyTime = resultValue.substring(0, resultValue.indexOf("|"))
                        // "t|" and "t|0" both store hide "0". Any other suffix stores hide "1".
                        // Both are stored with state 0.
                        if (resultValue.endsWith("|") || resultValue.endsWith("|0")) { //表示被删除
                            var sql = "replace into table_dictation_home_work_info(uid,dtype,task_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?);"
                            db.execSQL(
                                sql, arrayOf<Any?>(
                                    uid,
                                    dtypeInfo,
                                    id,
                                    taskFrom,
                                    "0",
                                    0,
                                    modifyTime
                                )
                            )
                        } else {
                            val sql = "replace into table_dictation_home_work_info(uid,dtype,task_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?);"
                            db.execSQL(
                                sql, arrayOf<Any?>(uid, dtypeInfo, id, taskFrom, "1", 0, modifyTime)
                            )
                        }
                    }
                }
            }
            //同步成功将脏状态转为保存状态
            var sql = "update table_dictation_home_work_info set state=? where uid=? and dtype=? and state!=? and task_from!=?;"
            // Clears dirty state for all homework rows of this uid and dtype except task_from "3"
            // rows, matching what collectHomeWork leaves out.
            db.execSQL(
                sql, arrayOf<Any?>(
                    0, uid, dtypeInfo, 0, "3"
                )
            )
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    // 处理单词记录的修改、删除
    @Synchronized
    fun applyWordScores(dtypeInfo: String?, uid: String?, dictationData: JSONObject, serverTag: String?) {
        // Applies a word-score payload, with the same "_ver" handling and final state cleanup as
        // applyTaskHistory.
        try {
            BaseApplication.prepareDatabase()
            val db = BaseApplication.openDatabase(true) ?: return
            var sql = ""
            val keys = dictationData.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val resultValue = dictationData.getString(key)
                if (key.isEmpty() || resultValue.isNullOrEmpty()) continue

                //更新同步版本
                if (key == "_ver") {
                    var networkVersion = SyncVersion()
                    val version = resultValue.substring(resultValue.indexOf("|") + 1)
                    networkVersion.version = version
                    networkVersion.serverTag = serverTag
                    networkVersion.modify_date = WelderexAppEnvApi.ts
                    networkVersion.uid = uid
                    SyncVersionProvider.instance.saveVersion(networkVersion)
                    continue
                }
                if (key.startsWith("txwr_")) {
                    val keyItem = key.split("_".toRegex()).toTypedArray()
                    val values = resultValue.substring(resultValue.indexOf("|") + 1).split("_".toRegex()).toTypedArray()
                    // The value after "|" is split on "_". A deletion "t|" yields one empty part
                    // and is still accepted. A non-delete entry needs at least score and is_word.
                    if (keyItem.size < 4 || (values.size < 2 && !resultValue.endsWith("|"))) continue
                    val modifyTime = resultValue.substring(0, resultValue.indexOf("|"))
                    val id = keyItem[1]
                    val lesson = keyItem[2]
                    val wordKey = keyItem[3]
                    val score = values[0]
                    val isWord = if (values.size > 1) values[1] else ""
                    // When first_time is missing, as in "500|90_1", the modify time "500" is used
                    // instead.
                    val firstTime = if (values.size == 3) values[2] else modifyTime
                    // Deletion here is matched by uid, dtype and task id only; lesson and word key
                    // are not in the where clause.
                    if (resultValue.endsWith("|")) { //表示被删除
                        sql = "delete from table_dictation_word_score_info where uid=? and dtype=? and task_id=?;"
                        db.execSQL(sql, arrayOf<Any?>(uid, dtypeInfo, id))
                    } else {
                        sql = "replace into table_dictation_word_score_info(uid,dtype,task_id,score,word_key,lesson,is_word,first_time,modify_time,state) values (?,?,?,?,?,?,?,?,?,?);"
                        db.execSQL(sql, arrayOf<Any?>(uid, dtypeInfo, id, score, wordKey, lesson, isWord, firstTime, modifyTime, 0))
                    }
                }
            }
            //同步成功删除脏状态的db
            sql = "delete from table_dictation_word_score_info where uid=? and dtype=? and state=?;"
            // Rows deleted locally (state 3) are dropped once the payload has been applied.
            db.execSQL(sql, arrayOf<Any?>(uid, dtypeInfo, 3))
            //将脏状态转为保存状态
            sql = "update table_dictation_word_score_info set state=? where uid=? and dtype=? and state!=?;"
            db.execSQL(sql, arrayOf<Any?>(0, uid, dtypeInfo, 0))
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }
}
