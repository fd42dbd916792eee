/*
 * Provides the app-facing entry point for learning records stored per logged-in user in
 * table_learning_record_info. Simple calls go straight to AppDaoLearningRecordImpl, while sync
 * merging, check-in queries and the check-in insert run SQL here directly. A sync round pairs
 * getLearningDataForSync, which builds the outgoing payload, with handlerLearningDataSyncData,
 * which merges the server reply in one transaction and then sets every remaining row of the user
 * to state 0. Each query takes the current uid from WelderexAppAccountApi at call time, and the
 * read queries here skip rows whose state is 3. Check-in camp data is kept in preferences keyed by
 * a prefix plus uid, and three camp helpers reach ExamIndexViewModel through reflection.
 */
package com.welderex.framework.api

import android.database.Cursor
import android.util.Base64
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.impl.AppDaoDataVersionImpl
import com.welderex.framework.repo.db.impl.AppDaoLearningRecordImpl
import com.welderex.framework.repo.db.pojo.AppLearningRecordInfo
import com.welderex.framework.repo.extension.isJsonString
import com.welderex.framework.repo.extension.toJsonObject
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class WelderexAppLearningApi {
    companion object {
        /**
         * Computed on first access from the class's simple name; used as the log tag by the
         * reflection helpers.
         */
        val TAG: String? by lazy {
            WelderexAppLearningApi::class.simpleName
        }

        @Synchronized
        fun addLearningRecord(gid: String, type: String, uwid: String, status: String? = "0", content: String? = "0", modifyTime: String = WelderexAppEnvApi.getTs()) {
            AppDaoLearningRecordImpl.addLearningRecord2(gid, type, uwid, status, content, modifyTime)
        }

        @Synchronized
        fun deleteLearningRecord(gid: String, type: String, uwid: String, status: String? = "0") {
            AppDaoLearningRecordImpl.deleteLearningRecord(gid, type, uwid, status)
        }

        @Synchronized
        fun deleteLearningRecordWithType(type: String) {
            AppDaoLearningRecordImpl.cancelLearningRecordsByType(type)
        }

        @Synchronized
        fun deleteLearningRecordWithGidAndType(type: String, gid: String) {
            AppDaoLearningRecordImpl.cancelLearningRecordsByGid(type, gid)
        }

        /**
         * Despite the delete name, this forwards the whole uwid list to updateLearningRecordStates
         * with the given status.
         */
        @Synchronized
        fun deleteLearningRecordBatch(gid: String, type: String, uwidList: List<String>?, status: String? = "0") {
            AppDaoLearningRecordImpl.updateLearningRecordStates(gid, type, uwidList, status)
        }
        
        fun getLearningRecord(gid: String, type: String, uwid: String, status: String? = "0"): AppLearningRecordInfo? {
            return AppDaoLearningRecordImpl.getLearningRecord(gid, type, uwid, status)
        }
        
        fun getLearningRecordList(gid: String, type: String): List<AppLearningRecordInfo>? {
            return AppDaoLearningRecordImpl.getLearningRecordList(gid, type)
        }
        
        fun getLearningRecordGroupByGid(type: String): Map<String, List<String>?> {
            return AppDaoLearningRecordImpl.getLearningRecordGroupByGid(type)
        }

        /**
         * The payload is built for whichever user is logged in when this is called, under the
         * given dataTag.
         */
        fun getLearningDataForSync(dataTag: String): JSONObject {
            return AppDaoLearningRecordImpl.getHistoryForSync(WelderexAppAccountApi.getCurrentLoginUserUid(), dataTag)
        }

        /**
         * Holds the AppDaoLearningRecordImpl monitor so no other block locking it can write while
         * the reply is merged.
         */
        fun handlerLearningDataSyncData(sdata: JSONObject, dataTag: String) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            synchronized(AppDaoLearningRecordImpl) {
                var db: SQLiteDatabase? = null
                try {
                    // Read once before the loop, so every record in this reply is decoded the same
                    // way.
                    val isNeedEncodingContent = AppDaoLearningRecordImpl.isNeedEncodingContent()

                    db = AppDBApi.getDatabase(true)
                    db?.beginTransaction()

                    // Each key encodes one record and its value carries "modifyTime|content"; the
                    // special key "_ver" carries the data version instead.
                    val iterator = sdata.keys()
                    while (iterator.hasNext()) {
                        val keyName = iterator.next()
                        val dataValue = sdata.getString(keyName)

                        if (keyName.isEmpty() || dataValue.isNullOrEmpty()) {
                            continue
                        }

                        if (keyName == "_ver") {
                            // Keeps the text after the first "|": "a|42" saves "42". With no "|",
                            // indexOf gives -1, so the whole value is saved.
                            val keyVersion = dataValue.substring(dataValue.indexOf("|") + 1)
                            AppDaoDataVersionImpl.saveDataVersion(uid, dataTag, keyVersion)
                            continue
                        }

                        var type: String? = null
                        var status: String? = null
                        var zero_time: String? = null
                        var uwid: String? = null
                        var gid: String? = null
                        // Example: "1_abc_86400_w9_0" gives type "1", gid "abc", zero_time
                        // "86400", uwid "w9", status "0". A gid or uwid containing "_" yields more
                        // than five parts, so the key is skipped.
                        val pts = keyName.split("_")
                        if (pts.size == 5) {
                            type = pts[0]
                            gid = pts[1]
                            zero_time = pts[2]
                            uwid = pts[3]
                            status = pts[4]
                        }

                        // Status is not checked here, so an empty fifth part still passes and is
                        // written as "".
                        if (gid.isNullOrEmpty()
                                || type.isNullOrEmpty()
                                || zero_time.isNullOrEmpty()
                                || uwid.isNullOrEmpty()) {
                            continue
                        }

                        // records of type "4" are skipped here
                        if (type == "4") {
                            continue
                        }

                        // A value ending in "|" (a deletion, as getHistoryForSync sends it) or
                        // without "|" removes the matching local row for this uid.
                        if (dataValue.endsWith("|") || !dataValue.contains("|")) {
                            db?.execSQL(
                                "delete from table_learning_record_info where uid=? and gid=? and type=? and zero_time=? and uwid=? and status=?;",
                                arrayOf(uid, gid, type, zero_time, uwid, status)
                            )
                        } else {
                            // Only values with "|" reach this branch: "123|hello" gives modifyTime
                            // "123" and content "hello". An inner "|" stays in the content because
                            // only the first one splits.
                            val modifyTime = dataValue.take(dataValue.indexOf("|"))
                            var content = dataValue.substring(dataValue.indexOf("|") + 1)
                            if (isNeedEncodingContent) {
                                try {
                                    // A failed decode leaves the raw text as content. Decoded
                                    // bytes become a String in the platform default charset.
                                    content = String(Base64.decode(content, Base64.NO_WRAP))
                                } catch (_: Throwable) {
                                }
                            }

                            // Replace keeps one row per unique key and sets state 0, marking the
                            // server copy as already synced.
                            db?.execSQL(
                                "replace into table_learning_record_info (uid,gid,type,zero_time,uwid,status,content,state,modify_time) values (?,?,?,?,?,?,?,?,?);",
                                    arrayOf(uid, gid, type, zero_time, uwid, status, content, 0, modifyTime)
                            )
                        }
                    }

                    // Runs after the merge: the user's rows with state 3 are removed for good.
                    db?.execSQL(
                            "delete from table_learning_record_info where uid=? and state=?;",
                            arrayOf(uid, 3)
                    )

                    // All other rows of this user that are not already state 0 are set to 0,
                    // including local changes made since the payload was built.
                    db?.execSQL(
                            "update table_learning_record_info set state=? where uid=? and state!=?;",
                            arrayOf(0, uid, 0)
                    )

                    // Reached only if nothing above threw. Any exception is logged, and the
                    // finally block still hands db to commitTransaction.
                    db?.setTransactionSuccessful()
                } catch (any: Exception) {
                    WelderexLogApi.exception(AppDaoLearningRecordImpl.tag, any)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }

        // 是否今日打卡
        fun isTodayCheckIn(): Boolean {
            var cursor: Cursor? = null
            try {
                val db = AppDBApi.getDatabase(false)
                // zero_time is compared in seconds, so the millisecond value from getZeroTime is
                // divided by 1000. Type "2" rows are the ones addLearningCheckInRecord writes.
                cursor = db?.rawQuery(
                    "select * from table_learning_record_info where uid=? and type=? and zero_time=? and state!=?;",
                    arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), "2", (WelderexAppEnvApi.getZeroTime() / 1000).toString(), "3"))
                // Existence of any row is enough. The moveToFirst result is not used.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    return true
                }
            } catch (any: Exception) {
                WelderexLogApi.exception(AppDaoLearningRecordImpl.tag, any)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return false
        }

        // 习惯总天数
        fun getLearningCheckInDays(startDate: Long? = null, endDate: Long? = null): Int {
            var cursor: Cursor? = null
            try {
                val db = AppDBApi.getDatabase(false)
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                // Bounds apply only when both are given; if either is null, all days are counted.
                if (startDate != null && endDate != null) {
                    cursor = db?.rawQuery(
                        "select count(distinct zero_time) from table_learning_record_info where uid=? and type=? and state!=? and zero_time>=? AND zero_time<=?;",
                        arrayOf(uid, "2", "3",
                            (WelderexAppEnvApi.getZeroTime(startDate * 1000) / 1000).toString(), (WelderexAppEnvApi.getZeroTime(endDate * 1000) / 1000).toString())
                    )
                } else {
                    cursor = db?.rawQuery(
                        "select count(distinct zero_time) from table_learning_record_info where uid=? and type=? and state!=?;",
                        arrayOf(uid, "2", "3")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    // count(distinct zero_time) gives one per day that has at least one type "2"
                    // row, so several check-ins on one day count once.
                    return cursor.getInt(0)
                }
            } catch (any: Exception) {
                WelderexLogApi.exception(AppDaoLearningRecordImpl.tag, any)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return 0
        }

        // 是否已学习过
        fun hasBeenLearned(gid: String, type: String, uwid: String, isToday: Boolean? = null): Boolean {
            var cursor: Cursor? = null
            try {
                val db = AppDBApi.getDatabase(false)
                // Null or false checks all days; only true limits the match to today's zero_time.
                cursor = if (isToday == true) {
                    db?.rawQuery(
                        "select * from table_learning_record_info where uid=? and gid=? and type=? and uwid=? and zero_time=? and state!=?;",
                        arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), gid, type, uwid, (WelderexAppEnvApi.getZeroTime() / 1000).toString(), "3"))
                } else {
                    db?.rawQuery(
                        "select * from table_learning_record_info where uid=? and gid=? and type=? and uwid=? and state!=?;",
                        arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), gid, type, uwid, "3")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    return true
                }
            } catch (any: Exception) {
                WelderexLogApi.exception(AppDaoLearningRecordImpl.tag, any)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return false
        }

        fun addLearningCheckInRecord(nid: String) {
            synchronized(AppDaoLearningRecordImpl) {
                WelderexLogApi.dLog("[bdc] addLearningCheckInRecord() nid=$nid")
                try {
                    val zeroTime = WelderexAppEnvApi.getZeroTime() / 1000

                    // Columns map as gid = zeroTime, type "2", zero_time = zeroTime, uwid 0,
                    // content = nid, state 2, and modify_time = now. Status is not set, so a
                    // second call on the same day targets the same key and replaces the row.
                    AppDBApi.getDatabase(true)?.execSQL(
                        "replace into table_learning_record_info(uid,gid,type,zero_time,uwid,content,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                            arrayOf(
                                WelderexAppAccountApi.getCurrentLoginUserUid(),
                                zeroTime,
                                "2",
                                zeroTime,
                                0,
                                nid,
                                2,
                                WelderexAppEnvApi.getTs()
                            )
                    )
                } catch (any: Exception) {
                    // Failures are only logged; the caller gets no signal.
                    WelderexLogApi.exception(AppDaoLearningRecordImpl.tag, any)
                }
            }
        }

        // 打卡营 报名
        fun getCheckInCampRegisterInfo(): JSONObject? {
            val key = "1216_" + WelderexAppAccountApi.getCurrentLoginUserUid()
            // Read through the preference delegate with "" as default, so a missing entry is
            // treated like a non-JSON value.
            val registerInfo by AppDBPreferenceApi(0, suiteName = key, defValue = "")
            
            // Anything that is not JSON text returns null instead of throwing.
            return if (registerInfo.isJsonString()) {
                registerInfo.toJsonObject()
            } else {
                null
            }
        }

        // 打卡营 是否有效
        fun isCheckInCampRegisterActive(): Boolean {
            // Both sides are in seconds: server time is divided by 1000 and "lasted" is compared
            // as stored. Without saved info, endTime is 0 and the result is false; at nowTime
            // equal to endTime it is already false.
            val nowTime = WelderexAppEnvApi.getServertime() / 1000
            val registerInfo = getCheckInCampRegisterInfo()
            val endTime = registerInfo?.optLong("lasted") ?: 0L
            if (nowTime < endTime) {
                return true
            }
            return false
        }

        // 打卡营 保存报名信息
        fun setCheckInCampRegisterInfo(data: JSONObject?) {
            val key = "1216_" + WelderexAppAccountApi.getCurrentLoginUserUid()
            // Passing null stores an empty string, overwriting any earlier registration for this
            // uid.
            AppDBPreferenceApi.putPreference(0, suiteName = key, value = data?.toString() ?: "")
        }

        // 打卡营 qwUrl
        fun getCheckInCampQwUrl(): String {
            val key = "1217_" + WelderexAppAccountApi.getCurrentLoginUserUid()
            // Returns "" when nothing is stored for this uid.
            val qwUrl by AppDBPreferenceApi(0, suiteName = key, defValue = "")
            return qwUrl
        }

        // 清除打卡营挑战复习记录
        fun clearUserCheckinCampReviewData() {
            WelderexLogApi.dLog("clearUserCheckinCampReviewData()")
            try {
                // invoke(null) needs a static method with no parameters. Any lookup or invocation
                // failure is logged and ignored.
                ExamIndexViewModel::class.java.getMethod("clearUserCheckinCampReviewData").invoke(null)
            } catch (any: Exception) {
                WelderexLogApi.exception(TAG, any)
            }
        }

        // 打卡营 获取用户新词库学习进度
        fun getUserCheckinCampProgress(): String? {
            WelderexLogApi.dLog("getUserCheckinCampProgress()")
            var result: String? = null
            try {
                // A non-String return or any reflection failure leaves the result null.
                result = ExamIndexViewModel::class.java.getMethod("getUserCheckinCampProgress").invoke(null) as? String
            } catch (any: Exception) {
                WelderexLogApi.exception(TAG, any)
            }
            return result
        }

        // 是否完成新词挑战
        fun isCheckinCampNewWordsLearned(): Boolean {
            WelderexLogApi.dLog("isCheckinCampNewWordsLearned()")
            var result: Boolean? = null
            try {
                result = ExamIndexViewModel::class.java.getMethod("isCheckinCampNewWordsLearned").invoke(null) as? Boolean
            } catch (any: Exception) {
                WelderexLogApi.exception(TAG, any)
            }
            // Null from a failed call or a non-Boolean return is reported as false.
            return result ?: false
        }
    }
}
