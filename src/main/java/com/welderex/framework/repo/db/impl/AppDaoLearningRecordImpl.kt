/*
 * Keeps the current user's answer records in the SQLite table table_learning_record_info, where
 * rows are matched by uid, gid, type, zero_time, uwid and status, and a state column tracks each
 * row. Writes through addLearningRecord2 store state 2, and deletes and cancels either remove rows
 * or set state 3 with a fresh timestamp. The display reads skip state 3, while getHistoryForSync
 * includes those rows with empty content so removals can be reported. Every method catches and
 * logs its own exceptions instead of throwing, and the write methods are @Synchronized, so they
 * share one lock on the companion object while reads take none.
 */
package com.welderex.framework.repo.db.impl

import android.database.Cursor
import android.util.Base64
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.pojo.AppLearningRecordInfo
import com.welderex.framework.repo.extension.safeGetLong2
import com.welderex.framework.repo.extension.safeGetState
import com.welderex.framework.repo.extension.safeGetString2
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

/**
 * The class holds no instance state; all behaviour lives in the companion object, so callers use
 * it statically.
 */
class AppDaoLearningRecordImpl {

    companion object {

        //<editor-fold desc="公共方法">
        val tag: String by lazy {
            // Log tag passed to every exception log below; it is computed once, on first use.
            AppDaoLearningRecordImpl::class.java.simpleName
        }

        //</editor-fold>

        /**
         * 是否需要对答题答案的内容进行Base64编码
         *
         */
        fun isNeedEncodingContent(): Boolean {
            // The id is turned into a string and compared with three fixed values; any other id,
            // including one that becomes "null", means no encoding.
            val atypeId = WelderexAppEnvApi.getAtypeId().toString()
            return atypeId == "9201" || atypeId == "11217" || atypeId == "7200"
        }

        /**
         * 获取需要同步的答题记录
         *
         * @param uid 登录用户唯一ID
         * @param dataVerTag 数据版本标识
         * @return 需要同步的答题记录
         */
        fun getHistoryForSync(uid: String, dataVerTag: String?): JSONObject {
            // This map is returned even when a step fails, so an exception part way through the
            // loop yields the entries gathered so far and no "_ver" key.
            val map = JSONObject()
            var cursor: Cursor? = null
            try {
                val sqLiteDatabase = AppDBApi.getDatabase(false)
                val ts = WelderexAppEnvApi.getTs()

                //是否需要对答题答案的内容进行Base64编码处理
                val isNeedEncodingContent = isNeedEncodingContent()

                // Rows with state 0 or type 4 are left out, but state 3 rows are kept so that
                // removals reach the sync payload.
                cursor = sqLiteDatabase?.rawQuery(
                    "select * from table_learning_record_info where uid=? and state!=? and type!=?;",
                    arrayOf(uid, "0", "4")
                )
                WelderexAppDBApi.safeQuery(cursor) {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val gid = it.safeGetString2("gid")          //课本ID
                        val type = it.safeGetString2("type")        //入口类型
                        val zeroTime = it.safeGetString2("zero_time")   //0点时间戳(秒)
                        val uwid = it.safeGetString2("uwid")            //练习题ID
                        val status = it.safeGetString2("status")        //做题状态
                        // A missing answer becomes "0" before encoding, so when encoding is on the
                        // value sent is the Base64 of "0".
                        var content = it.safeGetString2("content") ?: "0"    //答题答案
                        if (isNeedEncodingContent) {
                            // 答题答案的内容进行Base64编码
                            try {
                                // NO_WRAP keeps the output on one line, and the Base64 alphabet
                                // has no "|", so the separator used below stays unambiguous; for
                                // example "ab" becomes "YWI=".
                                content = Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP)
                            } catch (ex: Throwable) {
                                // 编码失败时保留原内容
                            }
                        }
                        val state = it.safeGetState()        //同步状态
                        val modifyTime = it.safeGetLong2("modify_time")   //修改时间
                        // Example: type "1", gid "g", zero_time "100", uwid "u", status "2" and
                        // modify_time 5000 give key "1_g_100_u_2" and value "5000|YWI=", or
                        // "5000|" for a state 3 row. Null fields print as "null", and a later row
                        // with the same key overwrites the earlier one.
                        map.put("${type}_${gid}_${zeroTime}_${uwid}_${status}", "$modifyTime" + "|" + "${if (state == 3) "" else content}")
                        it.moveToNext()
                    }
                }

                // The version stored for this tag is sent under "_ver". A value without "|" gets
                // the current timestamp prefixed, so "v5" with ts 123 becomes "123|v5". A null
                // version makes JSONObject.put drop the key.
                var dataVer : String? = AppDaoDataVersionImpl.getDataVersionByTag(uid, dataVerTag)
                if (!dataVer.isNullOrEmpty() && !dataVer.contains("|")) {
                    dataVer = "${ts}|${dataVer}"
                }
                map.put("_ver", dataVer)
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return map
        }

        /**
         * 获取答题记录
         *
         * @param gid 课本ID
         * @param type 入口类型
         * @param uwid 练习题ID
         * @param status 做题状态
         * @return 答题记录
         */
        fun getLearningRecord(gid: String?, type: String?, uwid: String?, status: String?): AppLearningRecordInfo? {
            // Stays null when no row matches or the query fails.
            var info: AppLearningRecordInfo? = null
            var cursor: Cursor? = null
            try {
                val sqLiteDatabase = AppDBApi.getDatabase(false)
                // zero_time is not part of the filter, so a record from any day matches. Rows in
                // state 3 are excluded.
                cursor = sqLiteDatabase?.rawQuery(
                    "select * from table_learning_record_info where uid=? and gid=? and type=? and uwid=? and status=? and state!=?;",
                    arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), gid, type, uwid, status, "3")
                )
                WelderexAppDBApi.safeQuery(cursor) {
                    // Only the first matching row is read, even if several days hold the same gid,
                    // type, uwid and status.
                    it.moveToFirst()
                    val gid1 = it.safeGetString2("gid")                 //课本ID
                    val type1 = it.safeGetString2("type")               //入口类型
                    val zeroTime1 = it.safeGetLong2("zero_time")        //0点时间戳(秒)
                    val modifyTime1 = it.safeGetLong2("modify_time")    //修改时间
                    val uwid1 = it.safeGetString2("uwid")               //练习题ID
                    val status1 = it.safeGetString2("status")           //做题状态
                    val content1 = it.safeGetString2("content")         //答题答案
                    info = AppLearningRecordInfo()
                    info?.gid = gid1
                    info?.type = type1
                    info?.zeroTime = zeroTime1
                    info?.uwid = uwid1
                    info?.status = status1
                    info?.content = content1
                    info?.modifyTime = modifyTime1
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return info
        }

        /**
         * 获取每本书的做题记录，key为gid，value为该gid下的练习题uwid集合
         * @param gid 类型
         * @return 每本书的做题记录
         */
        fun getLearningRecordGroupByGid(gid: String?): LinkedHashMap<String, List<String>> {
            val map = LinkedHashMap<String, List<String>>()
            var cursor: Cursor? = null
            try {
                val sqLiteDatabase = AppDBApi.getDatabase(false)
                // The argument named gid is bound to the type column, and the grouping is by the
                // gid column. Cancelled rows (state 3) are skipped.
                cursor = sqLiteDatabase?.rawQuery(
                    "select gid, GROUP_CONCAT(uwid) AS uwid_list from table_learning_record_info where uid=? and type=? and state!=? GROUP BY gid;",
                    arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(),gid, "3")
                )
                WelderexAppDBApi.safeQuery(cursor) {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val gid = it.safeGetString2("gid")
                        // GROUP_CONCAT joins with commas by default, so "a,b" becomes [a, b] and a
                        // null or empty list becomes an empty list. The same uwid can appear more
                        // than once when it has rows for several days or statuses.
                        val uwids = it.safeGetString2("uwid_list")?:""
                        val uwidsList = if (uwids.isNotEmpty()) uwids.split(",") else emptyList<String>()

                        // A null gid throws here. The catch below logs it and returns the groups
                        // collected before that row.
                        map[gid!!] = uwidsList
                        it.moveToNext()
                    }
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return map
        }

        /**
         * 获取答题记录
         *
         * @param gid 课本ID
         * @param type 入口类型
         *
         * @return 答题记录
         */
        fun getLearningRecordList(gid: String?, type: String?): MutableList<AppLearningRecordInfo>? {
            // The list is created lazily on the first row, so the caller gets null, not an empty
            // list, when nothing matches or the query fails.
            var dataList: MutableList<AppLearningRecordInfo>? = null
            var cursor: Cursor? = null
            try {
                val sqLiteDatabase = AppDBApi.getDatabase(false)
                cursor = sqLiteDatabase?.rawQuery(
                    "select * from table_learning_record_info where uid=? and gid=? and type=? and state!=? order by modify_time desc;",
                    arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), gid, type, "3")
                )
                WelderexAppDBApi.safeQuery(cursor) {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val gid1 = it.safeGetString2("gid")                 //课本ID
                        val type1 = it.safeGetString2("type")               //入口类型
                        val zeroTime1 = it.safeGetLong2("zero_time")        //0点时间戳(秒)
                        val modifyTime1 = it.safeGetLong2("modify_time")    //修改时间
                        val uwid1 = it.safeGetString2("uwid")               //练习题ID
                        val status1 = it.safeGetString2("status")           //做题状态
                        val content1 = it.safeGetString2("content")         //答题答案

                        if (dataList == null) {
                            dataList = ArrayList()
                        }
                        val info = AppLearningRecordInfo()
                        info?.gid = gid1
                        info?.type = type1
                        info?.zeroTime = zeroTime1
                        info?.uwid = uwid1
                        info?.status = status1
                        info?.content = content1
                        info?.modifyTime = modifyTime1
                        dataList!!.add(info)

                        it.moveToNext()
                    }
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return dataList
        }

        /**
         * 添加答题记录
         *
         * @param gid 课本ID
         * @param type 入口类型
         * @param uwid 练习题ID
         * @param status 做题状态
         * @param content 答题答案
         * @param modifyTime 修改时间
         */
        @Synchronized
        fun addLearningRecord2(gid: String?, type: String?, uwid:String, status: String?, content :String?,modifyTime:String) {
            WelderexLogApi.dLog("[bdc] addLearningRecord() gid=${gid} type=${type} uwid=${uwid}")
            try {
                // The zero time is converted from milliseconds to seconds, e.g. 86400000 becomes
                // 86400, to match the stored zero_time column.
                val zeroTime = WelderexAppEnvApi.getZeroTime() / 1000  //0点时间戳(秒)
                val sqLiteDatabase = AppDBApi.getDatabase(true)
                // "replace into" inserts the row, and if it clashes with a unique constraint of
                // the table the old row is replaced. State is always written as 2, and modify_time
                // comes from the caller, not the clock.
                sqLiteDatabase?.execSQL(
                    "replace into table_learning_record_info(uid,gid,type,zero_time,uwid,status,content,state,modify_time) VALUES(?,?,?,?,?,?,?,?,?);",
                    arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), gid, type, zeroTime, uwid, status, content, 2,modifyTime)
                )
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            }
        }

        /**
         * 删除答题记录
         *
         * @param gid 课本ID
         * @param type 入口类型
         * @param uwid 练习题ID
         * @param status 做题状态
         */
        @Synchronized
        fun deleteLearningRecord(gid: String?, type: String?, uwid: String?, status: String?) {
            try {
                val sqLiteDatabase = AppDBApi.getDatabase(true)
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                val zeroTime = WelderexAppEnvApi.getZeroTime() / 1000  //0点时间戳(秒)
                // -1 marks "no row found", since a real state read from the table replaces it.
                var state = -1

                // Only today's zero_time is matched, so records from earlier days are neither
                // found nor changed here. A null status is matched as "0".
                var cursor: Cursor? = sqLiteDatabase?.rawQuery(
                    "select state from table_learning_record_info where uid=? and gid=? and type=? and zero_time=? and uwid=? and status=?;",
                    arrayOf(uid, gid, type, zeroTime.toString(), uwid, status ?: "0")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor?.moveToFirst()
                    // Column 0 is state, the only column selected.
                    state = cursor?.getInt(0)!!
                }
                // The cursor is closed before the write statements run on the same database.
                WelderexAppDBApi.closeCursor(cursor)

                // With -1 the delete matches nothing, so it is a no-op. With state 1 the row is
                // removed outright. Any other state becomes 3 with the current timestamp, so the
                // sync query still reports the record.
                if (state < 0 || state == 1) {
                    //不存在 or 待上传,直接物理删除
                    sqLiteDatabase?.execSQL(
                        "delete from table_learning_record_info where uid=? and gid=? and type=? and zero_time=? and uwid=? and status=?;",
                        arrayOf(uid, gid, type, zeroTime.toString(), uwid, status ?: "0")  //做题状态
                    )
                } else {
                    //拉取数据, 更新为已删除状态,等待上传接口成功后物理删除
                    sqLiteDatabase?.execSQL(
                        "update table_learning_record_info set modify_time=?,state=? where uid=? and gid=? and type=? and zero_time=? and uwid=? and status=?;",
                        arrayOf(WelderexAppEnvApi.getTs(), 3, uid, gid, type, zeroTime.toString(), uwid, status ?: "0")  //做题状态
                    )
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            }
        }

        /**
         * 更新已上传的答题记录。取消待上传
         *
         * @param gid      课本ID
         * @param type     入口类型
         * @param uwids    练习题ID
         * @param status   做题状态
         */
        @Synchronized
        fun updateLearningRecordStates(gid: String?, type: String?, uwids: List<String>?, status: String?) {
            try {
                // Returning early on a null or empty list avoids building an "in ()" clause.
                if (uwids.isNullOrEmpty()) {
                    return
                }
                val sqLiteDatabase = AppDBApi.getDatabase(true)
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

                // The uwid list is inlined into the SQL by toSqlStringList rather than bound as
                // arguments. Rows of every zero_time for those uwids are set to state 3.
                sqLiteDatabase?.execSQL(
                    "update table_learning_record_info set modify_time=?,state=? where uid=? and gid=? and type=? and status=? and uwid in ${AppDBApi.toSqlStringList(uwids)};",
                    arrayOf(WelderexAppEnvApi.getTs(), 3, uid, gid, type, status ?: "0")  //做题状态
                )
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            }
        }

        /**
         * 根据课本ID和入口类型取消当前用户的答题记录
         *
         * @param gid         课本ID
         * @param type        入口类型
         */
        @Synchronized
        fun cancelLearningRecordsByGid(type: String?, gid: String?) {
            try {
                val sqLiteDatabase = AppDBApi.getDatabase(true)
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

                // There is no state filter, so rows already in state 3 get their modify_time
                // refreshed too.
                sqLiteDatabase?.execSQL(
                    "update table_learning_record_info set modify_time=?, state=? where uid=? and gid=? and type=?;",
                    arrayOf(WelderexAppEnvApi.getTs(), 3, uid, gid, type)
                )
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            }
        }

        /**
         * 取消当前用户所有答题记录
         *
         */
        @Synchronized
        fun cancelLearningRecordsByType(type: String?) {
            try {
                val sqLiteDatabase = AppDBApi.getDatabase(true)
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

                // Every gid and every day of this type for the current user is set to state 3 with
                // the current timestamp.
                sqLiteDatabase?.execSQL("update table_learning_record_info set modify_time=?,state=? where uid=? and type=?;",
                    arrayOf(WelderexAppEnvApi.getTs(), 3, uid,type))
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            }
        }
    }

}
