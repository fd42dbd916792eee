/*
 * Converts three local dictation tables (task history, homework and word scores) to and from a
 * flat key-value JSON object used for syncing. Each getter reads the rows for one uid and dtype,
 * skipping those with state 0. It encodes each row as a prefixed key with a value of the form
 * "<modifyTime>|<payload>" and adds a "_ver" entry from DaoSyncDataVersionImpl. Each save method
 * walks a JSON object of the same shape: "_ver" is stored as the sync version and the other
 * entries replace or delete rows. After that, every row's state is set back to 0, so a following
 * getter sees only rows changed since then.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

object DaoDictationImpl {

        /**
         * Builds the task history JSON, where each row becomes key txhis_<taskId>_<modifyTime>. A
         * row in state 3 gets "<modifyTime>|" with nothing after the bar; any other row gets
         * "<modifyTime>|<during>". For example, task 7 modified at 1700 with during 30 gives
         * txhis_7_1700 -> "1700|30". When the database is null, an empty object is returned
         * without "_ver".
         */
        fun getTaskHistory(uid:Int, dtypeId: String, serverTag: String): JSONObject {
            val json = JSONObject()
            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication()
                val db: SQLiteDatabase? = AppDBApi.getDatabase(true)
                if (null!=db) {
                    cursor = db.rawQuery("select * from table_dictation_task_history_info where uid=? and dtype=? and state!=?;", arrayOf(uid.toString(), dtypeId, "0"))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor!!.isAfterLast) {
                            val taskId = cursor.getString(cursor.getColumnIndex("task_id"))
                            val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                            val during = cursor.getLong(cursor.getColumnIndex("during"))
                            val state = cursor.getInt(cursor.getColumnIndex("state"))
                            json.put("txhis_$taskId" + "_" + modifyTime, if (state == 3) "$modifyTime|" else "$modifyTime|$during")
                            cursor.moveToNext()
                        }
                    }

                    // 版本号
                    val syncData = DaoSyncDataVersionImpl.getSyncVersion(serverTag, uid.toString()).version
                    // A version that is null or already contains a bar is put as is; otherwise
                    // WelderexAppEnvApi.ts and a bar are prefixed, so version 12 becomes
                    // "<ts>|12". The save methods keep only the text after the first bar. Putting
                    // null into an org.json object removes the key, so a null version leaves no
                    // "_ver" entry.
                    json.put("_ver", if (syncData == null || syncData.contains("|")) syncData else WelderexAppEnvApi.ts + "|" + syncData)
                }
            } catch (ex: Exception) {
                // Any failure is only logged, and the caller still gets the JSON with whatever
                // entries were added before it.
                WelderexLogApi.exception(
                    "DaoDictationImpl",
                    ex
                )
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return json
        }


        /**
         * Builds the homework JSON from rows whose task_from is not 3 and whose state is not 0.
         * Rows with task_from "2" get key ph_<taskId>, and all others get sh_<taskId>. The value
         * is "<modifyTime>|" when state is 3 or hide is "0", and "<modifyTime>|1" otherwise. For
         * example, task 5 from 2 with hide "1", state 1 and time 1700 gives ph_5 -> "1700|1".
         */
        fun getHomework(uid:Int, dtypeId: String, type: String): JSONObject {
            val json = JSONObject()
            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication()
                val db: SQLiteDatabase? = AppDBApi.getDatabase(true)
                if (null==db) return json

                cursor = db.rawQuery("select task_id,modify_time,task_from,hide,state from table_dictation_home_work_info where uid=? and dtype=? and task_from!=? and state!=?;",
                    arrayOf(uid.toString(),dtypeId,"3",0.toString()))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val taskId = cursor.getString(cursor.getColumnIndex("task_id"))
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        val taskFrom = cursor.getString(cursor.getColumnIndex("task_from"))
                        val hide = cursor.getString(cursor.getColumnIndex("hide"))
                        json.put(if (taskFrom == "2") "ph_$taskId" else "sh_$taskId", if (state == 3 || (!TextUtils.isEmpty(hide) && hide == "0")) "$modifyTime|" else "$modifyTime|1")
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)

                // 版本号
                val syncData =
                    DaoSyncDataVersionImpl.getSyncVersion(type, uid.toString()).version
                json.put("_ver", if (syncData == null || syncData.contains("|")) syncData else WelderexAppEnvApi.ts + "|" + syncData)
            } catch (ex: Exception) {
                WelderexLogApi.exception("DaoDictationImpl", ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return json
        }


        /**
         * Builds the word score JSON with key txwr_<taskId>_<lesson>_<wordKey>. A row in state 3
         * gets "<modifyTime>|"; any other row gets "<modifyTime>|<score>_<isWord>_<firstTime>".
         * For example, task 7, lesson 2, word ab, score 90, isWord 1, first time 1600 and modify
         * time 1700 give txwr_7_2_ab -> "1700|90_1_1600".
         */
        fun getWordScore(uid:Int, dtypeId: String, syncType: String): JSONObject {
            val json = JSONObject()
            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication()
                val db: SQLiteDatabase? = AppDBApi.getDatabase(true)
                if (null==db) return json
                cursor = db.rawQuery("select * from table_dictation_word_score_info where uid=? and dtype=? and state!=?;", arrayOf(uid.toString(), dtypeId, "0"))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val taskId = cursor.getString(cursor.getColumnIndex("task_id"))
                        val lesson = cursor.getString(cursor.getColumnIndex("lesson"))
                        val wordKey = cursor.getString(cursor.getColumnIndex("word_key"))
                        val score = cursor.getInt(cursor.getColumnIndex("score"))
                        val isWord = cursor.getInt(cursor.getColumnIndex("is_word"))
                        val firstTime = cursor.getLong(cursor.getColumnIndex("first_time"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        json.put("txwr_" + taskId + "_" + lesson + "_" + wordKey, if (state == 3) "$modifyTime|" else "$modifyTime|$score" + "_" + isWord + "_" + firstTime)
                        cursor.moveToNext()
                    }
                }

                // 版本号
                val syncData =
                    DaoSyncDataVersionImpl.getSyncVersion(syncType, uid.toString()).version
                json.put("_ver", if (syncData == null || syncData.contains("|")) syncData else WelderexAppEnvApi.ts + "|" + syncData)
            } catch (ex: Exception) {
                WelderexLogApi.exception("DaoDictationImpl", ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return json
        }



        @Synchronized
        fun saveTaskHistory(dtypeId:String,uid: String, json: JSONObject, type: String) {
            try {
                BaseApplication.getApplication()
                val db: SQLiteDatabase? = AppDBApi.getDatabase(true)
                if (null==db) return
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = json.getString(key)
                    if (key.length == 0 || value == null || value.length == 0) continue
                    // The stored version is the text after the first bar, so "<ts>|12" gives "12".
                    // A value without a bar gives indexOf of -1, so the whole value is kept.
                    if (key == "_ver") {
                        val dao = SyncVersion()
                        dao.version = value.substring(value.indexOf("|") + 1)
                        dao.serverTag = type
                        dao.modify_date = WelderexAppEnvApi.ts
                        dao.uid = uid
                        DaoSyncDataVersionImpl.saveSyncVersion(dao)
                    } else if (key.startsWith("txhis_")) {
                        // "txhis_7_1700" splits into ["txhis", "7", "1700"]. The task id is taken
                        // from the second part, while the modify time comes from the value.
                        val keyArr = key.split(Regex("_")).toTypedArray()
                        if (keyArr.size < 3) {
                            continue
                        }
                        // For "1700|30", during is "30" and modifyTime is "1700". The value must
                        // contain a bar, since substring(0, -1) throws and that exception is not a
                        // JSONException.
                        val during = value.substring(value.indexOf("|") + 1)
                        val modifyTime = value.substring(0, value.indexOf("|"))
                        val task_id = keyArr[1]
                        // A trailing bar is the deletion form from getTaskHistory, and it removes
                        // only the row with this task id and modify time. Any other value is
                        // written with state 0. Its zero_time comes from LocalTimeUtil.startOfDay
                        // applied to the modify time scaled by 1000.
                        if (value.endsWith("|")) {
                            db.execSQL("delete from table_dictation_task_history_info where uid=? and dtype=? and task_id=? and modify_time=?;", arrayOf<Any>(uid, dtypeId, task_id, modifyTime))
                        } else {
                            db.execSQL("replace into table_dictation_task_history_info(uid,dtype,task_id,during,zero_time,modify_time,state) values (?,?,?,?,?,?,?);",
                                arrayOf<Any>(uid, dtypeId, task_id, during, LocalTimeUtil.startOfDay(modifyTime.toLong() * 1000), modifyTime, 0))
                        }
                    }
                }
                // 处理删除数据，保持与服务器数据同步
                db.execSQL("delete from table_dictation_task_history_info where uid=? and dtype=? and state=?;", arrayOf<Any>(uid, dtypeId,  3))
                // The delete must run first, or rows in state 3 would be reset to 0 and kept. The
                // reset makes getTaskHistory skip every remaining row until its state changes
                // again.
                db.execSQL("update table_dictation_task_history_info set state=? where uid=? and dtype=? and state!=?;", arrayOf<Any>(0, uid, dtypeId,  0))
            } catch (ex: JSONException) {
                WelderexLogApi.exception("DaoDictationImpl", ex)
            }
        }



        /**
         * Stores homework entries. The prefix sets task_from, with sh_ giving "1" and ph_ giving
         * "2". A value ending in "|" or "|0" stores hide "0", and any other value stores hide "1".
         * Every entry is a replace with state 0, and no row is deleted. This matches getHomework,
         * which writes "<modifyTime>|" for hidden rows.
         */
        @Synchronized
        fun saveHomework(dtypeId:String,uid: String, json: JSONObject, type: String) {
            try {
                BaseApplication.getApplication()
                val db: SQLiteDatabase? = AppDBApi.getDatabase(true)
                if (null==db) return
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = json.getString(key)
                    if (key.length == 0 || value == null || value.length == 0) continue
                    if (key == "_ver") {
                        val dao = SyncVersion()
                        dao.version = value.substring(value.indexOf("|") + 1)
                        dao.serverTag = type
                        dao.modify_date = WelderexAppEnvApi.ts
                        dao.uid = uid
                        DaoSyncDataVersionImpl.saveSyncVersion(dao)
                    } else if (key.startsWith("sh_") || key.startsWith("ph_")) {
                        val keyArr = key.split(Regex("_")).toTypedArray()
                        // "sh_5" splits into ["sh", "5"], and keys with fewer than two parts are
                        // skipped.
                        if (keyArr.size < 2) {
                            continue
                        }
                        var task_from: String = "1"
                        if (key.startsWith("sh_")) {
                            task_from = "1"
                        } else if (key.startsWith("ph_")) {
                            task_from = "2"
                        }
                        val task_id = keyArr[1]
                        // Only the text before the first bar is stored as modify_time; the rest
                        // only chooses the hide flag.
                        val modifyTime = value.substring(0, value.indexOf("|"))
                        if (value.endsWith("|") || value.endsWith("|0")) {
                            db.execSQL("replace into table_dictation_home_work_info(uid,dtype,task_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                                arrayOf<Any>(uid, dtypeId,task_id, task_from, "0", 0, modifyTime))
                        } else {
                            db.execSQL("replace into table_dictation_home_work_info(uid,dtype,task_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                                arrayOf<Any>(uid, dtypeId,task_id, task_from, "1", 0, modifyTime))
                        }
                    }
                }
                // task_from 为 3 的作业不在此同步
                db.execSQL("update table_dictation_home_work_info set state=? where uid=? and dtype=? and state!=? and task_from!=?;", arrayOf<Any>(0, uid, dtypeId,  0,  "3"))
            } catch (ex: JSONException) {
                WelderexLogApi.exception("DaoDictationImpl", ex)
            }
        }



        @Synchronized
        fun saveWordScore(dtypeId:String,uid: String, json: JSONObject, type: String) {
            try {
                BaseApplication.getApplication()
                val db: SQLiteDatabase? = AppDBApi.getDatabase(true)
                if (null==db) return
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = json.getString(key)
                    if (key.length == 0 || value == null || value.length == 0) continue
                    if (key == "_ver") {
                        val dao = SyncVersion()
                        dao.version = value.substring(value.indexOf("|") + 1)
                        dao.serverTag = type
                        dao.modify_date = WelderexAppEnvApi.ts
                        dao.uid = uid
                        DaoSyncDataVersionImpl.saveSyncVersion(dao)
                    } else if (key.startsWith("txwr_")) {
                        // Inside this branch, keys holds the split key parts and shadows the JSON
                        // key iterator, which the while loop still uses outside the branch.
                        val keys = key.split(Regex("_")).toTypedArray()
                        val values = value.substring(value.indexOf("|") + 1).split(Regex("_")).toTypedArray()
                        // For "1700|90_1_1600", values is ["90", "1", "1600"]. A deletion value
                        // "1700|" gives [""] and is allowed only because it ends with a bar. Keys
                        // with fewer than four parts are skipped.
                        if (keys.size < 4 || (values.size < 2 && !value.endsWith("|"))) continue
                        val modifyTime = value.substring(0, value.indexOf("|"))
                        val task_id = keys[1]
                        val lesson = keys[2]
                        val word_key = keys[3]
                        val score = values[0]
                        val isWord = if (values.size > 1) values[1] else ""
                        // A value with only score and isWord, such as "1700|90_1", takes the
                        // modify time "1700" as its first time.
                        val firstTime = if (values.size == 3) values[2] else modifyTime
                        // The deletion form removes every row of this task id for the uid and
                        // dtype, not only the row for this lesson and word.
                        if (value.endsWith("|")) {
                            db.execSQL("delete from table_dictation_word_score_info where uid=? and dtype=? and task_id=?;",
                                arrayOf<Any>(uid, dtypeId, task_id))
                        } else {
                            db.execSQL("replace into table_dictation_word_score_info(uid,dtype,task_id,score,word_key,lesson,is_word,first_time,modify_time,state) " +
                                        "values (?,?,?,?,?,?,?,?,?,?);",
                                        arrayOf<Any>(uid, dtypeId, task_id, score, word_key, lesson, isWord, firstTime, modifyTime, 0))
                        }
                    }
                }
                // 处理删除数据，保持与服务器数据同步
                db.execSQL("delete from table_dictation_word_score_info where uid=? and dtype=? and state=?;", arrayOf<Any>(uid, dtypeId,  3))
                // Runs after the state 3 delete, so only surviving rows return to state 0 and drop
                // out of getWordScore.
                db.execSQL("update table_dictation_word_score_info set state=? where uid=? and dtype=? and state!=?;",
                            arrayOf<Any>(0, uid, dtypeId,  0))
            } catch (ex: JSONException) {
                WelderexLogApi.exception("DaoDictationImpl", ex)
            }
        }

}
