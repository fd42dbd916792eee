/*
 * Stores and reads per-account practice data in the app's SQLite database: dictation results in
 * table_game_item_info, wrong-answer sets in table_wrong_set_info and ranking rows in
 * table_user_rank_info. Every method limits its rows to the uid from
 * WelderexAppAccountApi.currentLoginUserUid and to a dtype value passed by the caller. Writes to
 * the two lesson tables lock on DaoLessonImpl, and writes to the rank table lock on
 * DaoRankInfoImpl. Writers in one group wait for each other but not for the other group, and the
 * query methods take no lock. Exceptions are logged and swallowed, so a caller gets an empty,
 * partial or null result instead of an exception.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.RankInfo
import cn.telleto.android.digitize.pojo.WrongSetInfo
import cn.telleto.android.digitize.repo.database.impl.DaoLessonImpl
import cn.telleto.android.digitize.repo.database.impl.DaoRankInfoImpl

import com.google.gson.reflect.TypeToken

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

import org.json.JSONArray
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

import unnamed.ComposeNodeHelpers

/**
 * Has no instance state; callers use the companion functions directly.
 */
internal class DBLessonApi{

    companion object {

        val TAG: String by lazy {
            "DBLessonApi"
        }

        /**
         * 作用：保存听写数据
         */
        fun saveGradeData(data: String, dtype: String?) {
            // Read once, outside the lock, and used as the uid of every row this call writes.
            val currentUid = WelderexAppAccountApi.currentLoginUserUid
            synchronized(DaoLessonImpl) {
                // An empty payload returns without opening the database or starting a transaction.
                if (data.isNotEmpty()) {
                    var db: SQLiteDatabase? = null
                    try {
                        BaseApplication.application
                        db = AppDBApi.getDatabase(true)
                        // One transaction covers every row written by this call.
                        db?.beginTransaction()
                        val json = JSONObject(data)
                        // Divided by 1000, so every row from this call gets the same modify_time
                        // in units a thousand times coarser than getServertime returns.
                        val ts = WelderexAppEnvApi.getServertime() / 1000
                        // getString throws when the key is missing, and that goes to the catch
                        // below. For an object value it returns the JSON text, so gradeData may be
                        // a nested object or a string that holds JSON.
                        val gradeData = json.getString("gradeData")
                        // This return happens inside the try, so the finally block still calls
                        // commitTransaction, but setTransactionSuccessful has not been called.
                        if (gradeData == null || gradeData.isEmpty()) { return }
                        val gdata = JSONObject(gradeData)
                        val iterator = gdata.keys()
                        while (iterator.hasNext()) {
                            // Expected shape is
                            // {"gradeData":{lessonId:{uwid:{"result":..,"during":..}}}}. For
                            // example, {"gradeData":{"L1":{"101":{"result":1,"during":30}}}}
                            // writes one row with uwid "101", lessonId "L1", result "1" and during
                            // "30".
                            val lessonId = iterator.next()
                            val item = gdata.getString(lessonId)
                            // A lesson whose value is empty is skipped. A value that is not a JSON
                            // object makes the JSONObject constructor throw and ends the whole
                            // loop.
                            if (item != null && item.isNotEmpty()) {
                                val lessonList = JSONObject(item)
                                val dataIt = lessonList.keys()
                                // 写入table_game_item_info表
                                while (dataIt.hasNext()) {
                                    val uwid = dataIt.next()
                                    val resultData = lessonList.getString(uwid)
                                    // Entries with an empty uwid or an empty value are skipped
                                    // without stopping the loop.
                                    if (uwid.isEmpty() || resultData == null || resultData.isEmpty()) { continue }
                                    val resultJson = JSONObject(resultData)
                                    // result and during are read as text, so numeric JSON values
                                    // are stored as their string form. A missing key throws and
                                    // abandons the remaining entries.
                                    val result = resultJson.getString("result")
                                    // The replace statement replaces any row that conflicts with a
                                    // uniqueness constraint of the table instead of failing. Every
                                    // row written here gets state 2.
                                    val during = resultJson.getString("during")
                                    // 保存做题记录到数据库
                                    db?.execSQL("replace into table_game_item_info(uid,uwid,result,lessonId,dtype,during,state,modify_time) values (?,?,?,?,?,?,?,?);", arrayOf(currentUid, uwid, result, lessonId, dtype, during, 2, ts))
                                }
                            }
                        }
                        // Reached only when every entry was parsed and written without an
                        // exception.
                        db?.setTransactionSuccessful()
                    } catch (e: Exception) {
                        // Entries after the one that failed are not processed.
                        WelderexLogApi.exception(DaoLessonImpl.getTag(), e)
                    }finally{
                        // Runs on every path out of the try, including the early return for an
                        // empty gradeData and the exception path.
                        WelderexAppDBApi.commitTransaction(db)
                    }
                }
            }
        }

        /**
         * 作用：查询听写结果信息数据
         *      返回JSONObject：
         *      {
         *          "lessonid_1": {
         *                      uwid:{
         *                          result:value,
         *                          during:value
         *                      },
         *                      uwid:{
         *                          result:value,
         *                          during:value
         *                      }
         *          },
         *          "lessonid_2": {
         *                      uwid:{
         *                          result:value,
         *                          during:value
         *                      },
         *                      uwid:{
         *                          result:value,
         *                          during:value
         *                      }
         *          }
         *      }
         */
        fun queryLessonResults(dtype: String?):JSONObject {
            // A null or empty dtype returns an empty object without touching the database.
            if (dtype == null || dtype.isEmpty()) { return JSONObject() }
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val data = JSONObject()
            var cursor: Cursor? = null
            try {
                BaseApplication.application
                val db = AppDBApi.getDatabase(false)
                // Rows with state 3 are left out. The state is passed as the string "3" to match
                // the string bind arguments.
                cursor = db?.rawQuery("select * from table_game_item_info where uid=? and dtype=? and state!=?", arrayOf(uid, dtype, "3"))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val result = cursor.getInt(cursor.getColumnIndex("result"))
                        // uwid is read as an int, so the keys of the inner objects are its decimal
                        // text.
                        val uwid = cursor.getInt(cursor.getColumnIndex("uwid"))    // 单词ID
                        val during = cursor.getLong(cursor.getColumnIndex("during")) // 做题时间
                        val lessonId = cursor.getString(cursor.getColumnIndex("lessonId")) // 课程ID
                        var lessonResults: JSONObject
                        // Gets the lesson's existing inner object so that several words of one
                        // lesson are collected under one key.
                        if (data.has(lessonId)) {
                            lessonResults = data.get(lessonId) as? JSONObject ?: JSONObject()
                        } else {
                            lessonResults = JSONObject()
                        }
                        val oneResult = JSONObject()
                        oneResult.put("result", result)
                        oneResult.put("during", during)
                        // When two rows share a lessonId and a uwid, the row read later overwrites
                        // the earlier one.
                        lessonResults.put(uwid.toString(), oneResult)   // 单词ID为Key
                        data.put(lessonId, lessonResults) // 课程ID为Key
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoLessonImpl.getTag(), e)
                // Any failure discards what was collected and returns an empty object, never a
                // partial one.
                return JSONObject()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Rows (L1,101,1,30) and (L1,102,0,12) give
            // {"L1":{"101":{"result":1,"during":30},"102":{"result":0,"during":12}}}.
            return data
        }


        fun saveWrongSetData(dtype:String?, data:String?){
            // Null or empty input returns before parsing and before locking.
            if(data == null || data.isEmpty()){ return }
            val gson = ComposeNodeHelpers.getGson()
            val type = object : TypeToken<List<WrongSetInfo>>() {}.type
            // Gson maps the JSON array onto WrongSetInfo objects. Malformed JSON throws here,
            // outside the try below, and reaches the caller.
            val dataList = gson.fromJson<List<WrongSetInfo>>(data, type)
            if(dataList.isNotEmpty()){
                val currentUid = WelderexAppAccountApi.currentLoginUserUid
                synchronized(DaoLessonImpl){
                    if(dataList.isNotEmpty()){
                        BaseApplication.application
                        // No transaction is opened here, so each statement is stored as soon as it
                        // runs.
                        val database = AppDBApi.getDatabase(true)
                        var cursor:Cursor? = null
                        try {
                            // Uses getTs rather than the divided server time used by
                            // saveGradeData.
                            val ts = WelderexAppEnvApi.getTs()
                            for(ws in dataList){
                                //判断 uwid不能为null
                                if(ws.uwid == null || ws.uwid!!.isEmpty()){ continue }
                                // 已存在,状态改成update
                                cursor = database?.rawQuery("select state from table_wrong_set_info where uid=? and dtype=? and uwid=?",arrayOf(currentUid,dtype,ws.uwid))
                                // 不存在，需要插入
                                var state = 1
                                // Only the presence of a row matters, not its stored state. For
                                // example, if uwid "7" is already stored for this uid and dtype it
                                // is rewritten with state 2, and a new uwid "8" is inserted with
                                // state 1.
                                if(WelderexAppDBApi.isCursorNotEmpty(cursor)!!){
                                    cursor!!.moveToFirst()
                                    state = 2
                                }
                                // 保存数据
                                database?.execSQL("replace into table_wrong_set_info(uid,uwid,lessonId,dtype,modify_time,state,word,uwidIndex) VALUES(?,?,?,?,?,?,?,?);", arrayOf(currentUid, ws.uwid, ws.lessonId, dtype, ts, state, ws.word, ws.uwidIndex))
                                // Closed on every pass because the next iteration assigns a new
                                // cursor to the same variable.
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                        }catch (e:Exception){
                            // An exception stops the loop, but the rows written before it stay in
                            // the table.
                            WelderexLogApi.exception(DaoLessonImpl.getTag(),e)
                        }finally {
                            WelderexAppDBApi.closeCursor(cursor)
                        }
                    }
                }
            }
        }


        /**
         * 作用：保存排行数据
         */
        fun saveRankInfos(dtype:String?,rankInfos: ArrayList<RankInfo>?) {
            // Read outside the lock and stored in current_uid, so every row records which account
            // saved it.
            val currentUid = WelderexAppAccountApi.currentLoginUserUid
            synchronized(DaoRankInfoImpl) {
                // A null or empty list writes nothing and does not open the database.
                if (rankInfos != null && rankInfos.isNotEmpty()) {
                    var db: SQLiteDatabase? = null
                    try {
                        BaseApplication.application
                        db = AppDBApi.getDatabase(true)
                        // All rank rows of one call are written in a single transaction.
                        db?.beginTransaction()
                        for (rankInfo in rankInfos) {
                            // dtype fills dtypeId and the logged-in uid fills current_uid. Every
                            // other column comes from the RankInfo as given, including the uid of
                            // the ranked user.
                            db?.execSQL(
                                "replace into table_user_rank_info (dtypeId, current_uid, uid, lessonid, score, head, name, seat, type, score_type) VALUES(?,?,?,?,?,?,?,?,?,?);",
                                arrayOf(
                                    dtype,
                                    currentUid,
                                    rankInfo.uid,
                                    rankInfo.lessonid,
                                    rankInfo.score,
                                    rankInfo.head,
                                    rankInfo.name,
                                    rankInfo.seat,
                                    rankInfo.type,
                                    rankInfo.score_type
                                )
                            )
                        }
                        // Reached only if every replace succeeded.
                        db?.setTransactionSuccessful()
                    } catch (e: Exception) {
                        // Rows after the failing one are not written.
                        WelderexLogApi.exception(DaoRankInfoImpl.TAG, e)
                    } finally {
                        WelderexAppDBApi.commitTransaction(db)  // 防止忘记关闭
                    }
                }
            }
        }

        /**
         * 删除错题集
         */
        fun deleteWrongSetInfos(dtype: String?) {
            // A null or empty dtype returns before locking.
            if (dtype == null || dtype.isEmpty()) { return }
            synchronized(DaoLessonImpl) {
                // Only rows stored under the current account's uid are deleted.
                val uid = WelderexAppAccountApi.currentLoginUserUid
                try {
                    BaseApplication.application
                    val db = AppDBApi.getDatabase(true)
                    // Rows are removed outright, whatever their state, unlike the queries, which
                    // only skip rows with state 3.
                    db?.execSQL("delete from table_wrong_set_info where uid=? and dtype=?;", arrayOf(uid, dtype))
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoLessonImpl.getTag(), e)
                }
            }
        }

        /**
         * 查询错题集
         * @param dtype         业务
         * @return              出错的数据
         *      JSONArray:{
         *                  {
         *                      "uwid":                 (string)
         *                      "lessonId":             (string)
         *                      "time":                 (string)
         *                      "uwidIndex":            (string)
         *                      "word":                 (string)
         *                  },
         *                  {
         *                  }
         *          }
         */
        fun queryWrongSetInfos(dtype: String?): JSONArray {
            // A null or empty dtype returns an empty array without a query.
            if (dtype == null || dtype.isEmpty()) { return JSONArray() }

            val uid = WelderexAppAccountApi.currentLoginUserUid
            var cursor: Cursor? = null
            val data = JSONArray()
            try {
                BaseApplication.application
                val db = AppDBApi.getDatabase(false)
                // When the database is unavailable the cursor stays null, so the check below fails
                // and an empty array is returned.
                if (db != null) {
                    cursor = db.rawQuery("select * from table_wrong_set_info where uid=? and dtype=? and state!=? order by lessonId asc", arrayOf(uid, dtype, "3"))
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getInt(cursor.getColumnIndex("uwid"))
                        val lessonId = cursor.getString(cursor.getColumnIndex("lessonId"))
                        val word = cursor.getString(cursor.getColumnIndex("word"))
                        val uwidIndex = cursor.getString(cursor.getColumnIndex("uwidIndex"))
                        val time = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        // A row is kept when uwid is positive or lessonId is non-empty. uwid 0
                        // with lessonId "" is dropped, but uwid 0 with lessonId "L2" is kept.
                        if (uwid > 0 || lessonId != null && lessonId.isNotEmpty()) {
                            val j = JSONObject()
                            // uwid and modify_time are sent as text, matching the string types in
                            // the doc comment.
                            j.put("uwid", uwid.toString())
                            j.put("lessonId", lessonId)
                            j.put("time", time.toString())
                            j.put("uwidIndex", uwidIndex)
                            j.put("word", word)
                            data.put(j)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // Unlike queryLessonResults, a failure returns whatever rows were collected before
                // it.
                WelderexLogApi.exception(DaoLessonImpl.getTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)   // 防止忘记关闭
            }
            return data
        }

        /**
         * 作用：查询排行数据
         * @param dtype         业务
         * @param validNeed     需要校验姓名
         * @return              排行数据，无数据或出错时返回null
         *          ArrayList<RankInfo>:
         *          [
         *              {
         *                      current_uid:
         *                      uid:
         *                      lessonid:
         *                      score:
         *                      head:
         *                      name:
         *                      seat:
         *                      type:
         *                      score_type:
         *              },
         *              {
         *                      current_uid:
         *                      uid:
         *                      lessonid:
         *                      score:
         *                      head:
         *                      name:
         *                      seat:
         *                      type:
         *                      score_type:
         *              },
         *          ]
         */
        fun queryRankInfos(dtype: String?, validNeed: Boolean): ArrayList<RankInfo>? {
            val currentUid = WelderexAppAccountApi.currentLoginUserUid
            var cursor: Cursor? = null
            try {
                BaseApplication.application
                val db = AppDBApi.getDatabase(false)
                // Only rows for the logged-in account with type 4 and score_type 7 are read, with
                // the lowest seat first.
                cursor = db?.rawQuery("select * from table_user_rank_info where dtypeId=? and current_uid=? and type=? and score_type=? order by seat ASC;", arrayOf(dtype, currentUid, "4", "7"))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    // The list is created only when the cursor has rows, so an empty table gives
                    // null rather than an empty list.
                    val data: ArrayList<RankInfo> = ArrayList<RankInfo>()
                    while (!cursor.isAfterLast) {
                        val mRankInfo = RankInfo()
                        mRankInfo.current_uid = cursor.getString(cursor.getColumnIndex("current_uid"))
                        mRankInfo.uid = cursor.getString(cursor.getColumnIndex("uid"))
                        mRankInfo.name = cursor.getString(cursor.getColumnIndex("name"))
                        mRankInfo.head = cursor.getString(cursor.getColumnIndex("head"))
                        mRankInfo.dtypeId = cursor.getInt(cursor.getColumnIndex("dtypeId"))
                        mRankInfo.type = cursor.getInt(cursor.getColumnIndex("type"))
                        mRankInfo.score_type = cursor.getInt(cursor.getColumnIndex("score_type"))
                        mRankInfo.seat = cursor.getInt(cursor.getColumnIndex("seat"))
                        mRankInfo.score = cursor.getString(cursor.getColumnIndex("score"))
                        mRankInfo.lessonid = cursor.getString(cursor.getColumnIndex("lessonid"))
                        // With validNeed, rows whose name is null, empty or the literal
                        // "DEFAULT_NAME" are left out. If every row is filtered, an empty list is
                        // returned, not null.
                        if (validNeed) {
                            if (mRankInfo.name != null && mRankInfo.name!!.isNotEmpty() && mRankInfo.name != "DEFAULT_NAME") { data.add(mRankInfo) }
                        } else {
                            data.add(mRankInfo)
                        }
                        cursor.moveToNext()
                    }
                    // Returned from inside the try, so the finally block closes the cursor before
                    // the list reaches the caller.
                    return data
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoRankInfoImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)  // 防止忘记关闭
            }
            // Reached when there were no matching rows or an exception was logged.
            return null
        }

        /**
         * 作用：删除数据
         */
        fun deleteRankInfos(dtype: String?) {
            val currentUid = WelderexAppAccountApi.currentLoginUserUid
            synchronized(DaoRankInfoImpl) {
                try {
                    BaseApplication.application
                    val db = AppDBApi.getDatabase(true)
                    // Deletes the same type and score_type pair that queryRankInfos reads. Rows
                    // for this dtype and account with other type values stay in the table.
                    db?.execSQL("delete from table_user_rank_info where dtypeId=? and current_uid=? and type=? and score_type=?;", arrayOf(dtype, currentUid, 4, 7))
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoRankInfoImpl.TAG, e)
                }
            }
        }

        /**
         * 更新排行信息表
         */
        fun updateRankInfo(dtype: String?, uid: String, name: String, head: String?) {
            val currentUid = WelderexAppAccountApi.currentLoginUserUid
            synchronized(DaoRankInfoImpl) {
                // Nothing is written when uid or name is empty. head is written as given, even
                // when it is null.
                if (uid.isNotEmpty() && name.isNotEmpty()) {
                    try {
                        BaseApplication.application
                        val db = AppDBApi.getDatabase(true)
                        // Changes name and head on every row of that ranked uid under this dtype
                        // and account, for every type and score_type.
                        db?.execSQL("update table_user_rank_info set name=?, head=? where dtypeId=? and uid=? and current_uid=?;", arrayOf(name, head, dtype, uid, currentUid))
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoRankInfoImpl.TAG, e)
                    }
                }
            }
        }
    }
}
