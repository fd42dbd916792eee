/*
 * Moves learning records between the local SQLite tables and a flat key/value JSON form for two
 * kinds of record: game items in table_game_item_info and wrong-set words in table_wrong_set_info.
 * The assign methods copy rows stored under uid "0" to a given uid and then remove the uid "0"
 * rows. The save methods apply a server JSON object for one dtype, and loadWrongSets and
 * buildLearningRecord produce the JSON for export. The state column carries sync status through
 * these paths: state 3 marks a local deletion, which export writes as a cell ending in "|", and a
 * save either removes each row of that uid and dtype (state 3) or resets it to 0. Cells pack
 * fields as prefix|lesson_field_field, with "_" in lessonIds swapped for "#" so a split on "_"
 * yields exactly three parts. The _ver key is stored in table_data_center_version and is read back
 * through SyncVersionProvider for export.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import java.text.DecimalFormat

class LearningRecordSync {
    companion object {
        /**
         * Log tag passed to WelderexLogApi.exception in each catch block. It is computed once, on
         * first use.
         */
        private val tag by lazy { LearningRecordSync::class.java.simpleName }

        /**
         * Copies each uid "0" game item to uid unless uid already has a row with the same dtype
         * and uwid; in that case the uid's own row is kept. A copy keeps result, lessonId, during
         * and state, but takes the current timestamp as modify_time. Afterwards every uid "0" row
         * is deleted, the skipped duplicates included. Exceptions are logged and swallowed, so the
         * caller gets no signal of failure.
         */
        @Synchronized
        fun assignGameItemsToUid(uid: String) {
            var database: SQLiteDatabase? = null
            var cur: Cursor? = null

            try {
                BaseApplication.application
                database = BaseApplication.openDatabase(true)

                cur = database?.rawQuery(
                   "select * from table_game_item_info where uid=?;",
                    arrayOf("0")
                )

                // Read once so every row copied in this call shares the same modify_time.
                val timestamp = WelderexAppEnvApi.ts

                database?.beginTransaction()

                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    // Rows are copied and deleted only when the cursor has data. An empty uid "0"
                    // set leaves the table untouched but still reaches setTransactionSuccessful.
                    if (cur!!.moveToFirst()) {
                        while (!cur.isAfterLast) {
                            val result = cur.getInt(cur.getColumnIndex("result"))
                            val wordId = cur.getInt(cur.getColumnIndex("uwid"))
                            val lessonId = cur.getString(cur.getColumnIndex("lessonId"))
                            val dclassId = cur.getInt(cur.getColumnIndex("dtype"))
                            val during = cur.getLong(cur.getColumnIndex("during"))
                            val state = cur.getInt(cur.getColumnIndex("state"))

                            // Per-row existence check on the same key the copy would occupy: uid,
                            // dtype and uwid.
                            val cur1 = database?.rawQuery(
                               "select * from table_game_item_info where uid=? and dtype=? and uwid=?;",
                                arrayOf(uid, dclassId.toString(), wordId.toString())
                            )
                            if (!WelderexAppDBApi.isCursorNotEmpty(cur1)) {
                                database?.execSQL(
                                   "replace into table_game_item_info(uid,uwid,result,lessonId,dtype,during,state,modify_time) values (?,?,?,?,?,?,?,?);",
                                    arrayOf(uid, wordId, result, lessonId, dclassId, during, state, timestamp)
                                )
                            }
                            // Closed on every pass, whether or not a copy was made, so per-row
                            // cursors do not pile up.
                            WelderexAppDBApi.closeCursor(cur1)

                            cur.moveToNext()
                        }

                        // One delete after the loop removes all uid "0" rows, inside the same
                        // transaction as the copies.
                        database?.execSQL(
                           "delete from table_game_item_info where uid=?;",
                            arrayOf(0)
                        )
                    }
                }

                // Reached only when nothing threw; commitTransaction in finally runs in both
                // cases.
                database?.setTransactionSuccessful()
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
                WelderexAppDBApi.commitTransaction(database)
            }
        }

        /**
         * Same copy-then-delete flow as assignGameItemsToUid, applied to table_wrong_set_info. An
         * existing uid row with the same dtype and uwid wins. Copies keep lessonId, word,
         * uwidIndex and state, and modify_time becomes the current timestamp.
         */
        @Synchronized
        fun assignWrongSetsToUid(uid: String) {
            var database: SQLiteDatabase? = null
            var cur: Cursor? = null

            try {
                BaseApplication.application
                database = BaseApplication.openDatabase(true)

                cur = database?.rawQuery(
                   "select * from table_wrong_set_info where uid=?;",
                    arrayOf("0")
                )

                val timestamp = WelderexAppEnvApi.ts

                database?.beginTransaction()

                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    if (cur!!.moveToFirst()) {
                        while (!cur.isAfterLast) {
                            val wordId = cur.getInt(cur.getColumnIndex("uwid"))
                            val lessonId = cur.getString(cur.getColumnIndex("lessonId"))
                            val word = cur.getString(cur.getColumnIndex("word"))
                            val uwidIndex = cur.getString(cur.getColumnIndex("uwidIndex"))
                            val dclassId = cur.getInt(cur.getColumnIndex("dtype"))
                            val state = cur.getInt(cur.getColumnIndex("state"))

                            val cur1 = database?.rawQuery(
                               "select * from table_wrong_set_info where uid=? and dtype=? and uwid=?;",
                                arrayOf(uid, dclassId.toString(), wordId.toString())
                            )
                            if (!WelderexAppDBApi.isCursorNotEmpty(cur1)) {
                                database?.execSQL(
                                   "replace into table_wrong_set_info(uid,uwid,lessonId,dtype,modify_time,state,word,uwidIndex) VALUES(?,?,?,?,?,?,?,?);",
                                    arrayOf(uid, wordId, lessonId, dclassId, timestamp, state, word, uwidIndex)
                                )
                            }
                            WelderexAppDBApi.closeCursor(cur1)

                            cur.moveToNext()
                        }

                        database?.execSQL(
                           "delete from table_wrong_set_info where uid=?;",
                            arrayOf(0)
                        )
                    }
                }

                database?.setTransactionSuccessful()
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
                WelderexAppDBApi.commitTransaction(database)
            }
        }

        /**
         * Applies one server JSON object for dtypeId to table_wrong_set_info inside a single
         * transaction. Keys other than _ver and wrongset_* are ignored, as are empty keys and
         * empty values. After all keys are handled, state 3 rows are removed and every other row
         * of this uid and dtype is set to state 0, so the next loadWrongSets, which skips state 0,
         * no longer exports them.
         */
        @Synchronized
        fun saveWrongSetRecords(dtypeId: String, uid: String, wrongSet: JSONObject, hostUrl: String) {
            var database: SQLiteDatabase? = null

            try {
                BaseApplication.application
                database = BaseApplication.openDatabase(true)

                database?.beginTransaction()

                for (key in wrongSet.keys()) {
                    val value = wrongSet.getString(key)
                    if (key.isEmpty() || value.isEmpty()) {
                        continue
                    }

                    if (key == "_ver") {
                        //数据版本
                        val syncVersion = SyncVersion()
                        // Keeps the text after the last "|": "1700|v5" gives "v5". A value without
                        // "|" is kept whole, because lastIndexOf returns -1 and the substring
                        // starts at 0.
                        syncVersion.version = value.substring(value.lastIndexOf("|") + 1)
                        syncVersion.serverTag = hostUrl
                        syncVersion.modify_date = WelderexAppEnvApi.ts
                        syncVersion.uid = uid
                        // Stored with hostUrl as serverTag and the current time; the export
                        // methods read the version back through SyncVersionProvider.
                        database?.execSQL("replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                            arrayOf(syncVersion.serverTag, syncVersion.version, syncVersion.uid, syncVersion.modify_date))
                    } else if (key.startsWith("wrongset_")) {
                        // Takes everything after the first "_": "wrongset_42" gives "42".
                        val wordId = key.substring(key.indexOf("_", 0) + 1)

                        // "1700|" is the deletion marker loadWrongSets writes for a state 3 row.
                        // The local row is removed and nothing else in the value is read.
                        if (value.endsWith("|")) { //被删除了
                            database?.execSQL(
                               "delete from table_wrong_set_info where uid=? and dtype=? and uwid=?;",
                                arrayOf(uid, dtypeId, wordId)
                            )
                            continue
                        }

                        // Rows written from the server start in state 0, the state that
                        // loadWrongSets leaves out.
                        val state = 0
                        // The number before the first "|" becomes modify_time. A non-numeric
                        // prefix, or a value with no "|", throws here, which jumps to the catch
                        // block and skips setTransactionSuccessful.
                        val version = value.substring(0, value.indexOf("|", 0)).toLong()
                        // Splits the text after the last "|" on "_", dropping trailing empty
                        // parts: "1700|L#1_cat_3" gives ["L#1", "cat", "3"].
                        val items = value.substring(value.lastIndexOf("|") + 1).split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        // A cell with fewer than three fields is skipped, and the row is left as
                        // it was.
                        if (items.size < 3) {
                            continue
                        }
                        // Reverses the "_" to "#" swap made on export, so "L#1" is stored as
                        // "L_1".
                        val lessonId = items[0].replace("#", "_")
                        val word = items[1]
                        val uwidIndex = items[2]

                        if (lessonId.isNotEmpty()) {
                            database?.execSQL(
                               "replace into table_wrong_set_info(uid,uwid,lessonId,dtype,modify_time,state,word,uwidIndex) VALUES(?,?,?,?,?,?,?,?);",
                                arrayOf(uid, wordId, lessonId, dtypeId, version, state, word, uwidIndex)
                            )
                        }
                    }
                }

                // Order matters here: removing state 3 rows first keeps the following update from
                // turning deletions back into ordinary state 0 rows.
                database?.execSQL(
                   "delete from table_wrong_set_info where uid=? and dtype=? and state=?;",
                    arrayOf(uid, dtypeId,3)
                )

                database?.execSQL(
                   "update table_wrong_set_info set state=? where uid=? and state!=? and dtype=?;",
                    arrayOf(0, uid, 0, dtypeId)
                )

                database?.setTransactionSuccessful()
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.commitTransaction(database)
            }
        }

        /**
         * Applies one server JSON object for dtype to table_game_item_info in the same way
         * saveWrongSetRecords handles wrong sets, but with yx_* keys. Unlike that method,
         * modify_time is the local current time rather than a number taken from the cell, and the
         * text before the first "|" is only checked for length and then dropped.
         */
        @Synchronized
        fun saveGameItemRecords(dtype: String, uid: String, oldStruct: JSONObject, hostUrl: String) {
            var database: SQLiteDatabase? = null

            try {
                BaseApplication.application
                database = BaseApplication.openDatabase(true)

                database?.beginTransaction()

                for (ostr in oldStruct.keys()) {
                    val record = oldStruct.getString(ostr)
                    if (ostr.isEmpty() || record.isEmpty()) {
                        continue
                    }

                    if (ostr == "_ver") {
                        //数据版本
                        val syncVersion = SyncVersion()
                        syncVersion.version = record.substring(record.lastIndexOf("|") + 1)
                        syncVersion.serverTag = hostUrl
                        syncVersion.modify_date = WelderexAppEnvApi.ts
                        syncVersion.uid = uid
                        database?.execSQL("replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                            arrayOf(syncVersion.serverTag, syncVersion.version, syncVersion.uid, syncVersion.modify_date))
                     } else if (ostr.startsWith("yx_")) {
                        // Takes everything after the first "_": "yx_42" gives "42".
                        val wordId = ostr.substring(ostr.indexOf("_", 0) + 1)

                        // buildLearningRecord writes a state 3 item as its lesson prefix followed
                        // by "|", for example "100299400|". Such a cell removes the local row.
                        if (record.endsWith("|")) { //被删除了
                            database?.execSQL(
                               "delete from table_game_item_info where uid=? and dtype=? and uwid=?;",
                                arrayOf(uid, dtype, wordId)
                            )
                            continue
                        }

                        // This prefix is never stored; the row's state column is written as 0
                        // below.
                        val state = record.substring(0, record.indexOf("|", 0))

                        // A valid prefix has the shape buildLearningRecord writes: one flag digit,
                        // a count of three or more digits, then 100000 minus the average during,
                        // so "200398800" is 9 characters. A prefix shorter than 5 skips the key.
                        if (state.length < 5) {
                            continue
                        }
                        // Local clock, so every row written in one call shares a modify_time.
                        val data = WelderexAppEnvApi.ts
                        // "100299400|L#1_1_500" yields the fields ["L#1", "1", "500"].
                        val items = record.substring(record.lastIndexOf("|") + 1).split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (items.size < 3) {
                            continue
                        }
                        val lessonId = items[0].replace("#", "_")
                        val result = items[1]
                        val during = items[2]
                        // result and during are bound as the strings taken from the cell.
                        database?.execSQL(
                           "replace into table_game_item_info(uid,uwid,result,lessonId,dtype,during,state,modify_time) values (?,?,?,?,?,?,?,?);",
                            arrayOf(uid, wordId, result, lessonId, dtype, during, 0, data)
                        )
                    }
                }

                // Deletes before the reset for the same reason as in saveWrongSetRecords;
                // otherwise state 3 rows would survive as state 0.
                database?.execSQL(
                   "delete from table_game_item_info where uid=? and state=? and dtype=?;",
                    arrayOf(uid, 3, dtype)
                )

                database?.execSQL(
                   "update table_game_item_info set state=? where uid=? and state!=? and dtype=?;",
                    arrayOf(0, uid, 0, dtype)
                )

                database?.setTransactionSuccessful()
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.commitTransaction(database)
            }
        }

        /**
         * 更新生词本
         */
        @Synchronized
        fun updateWrongSetStates(uid: String, dclassId: String, ids: List<String>?) {
            // Removes the given uwids from uid's wrong set for dclassId. A row in state 1 is
            // deleted outright. A row in any other state becomes state 3 with a fresh modify_time,
            // so loadWrongSets exports a deletion marker for it. Ids with no matching row are
            // ignored, and a null or empty list returns before the database is opened.
            if(ids == null || ids.isEmpty()) {
                return
            }

            BaseApplication.application
            val database = BaseApplication.openDatabase(true)
            var cur: Cursor? = null

            try {
                // Builds one placeholder per id: for ["5", "9"] the text is "(?,?);" and the bound
                // arguments are uid, dclassId, "5", "9".
                val idsStr = StringBuilder()
                idsStr.append("(")
                for (id in ids) {
                    idsStr.append("?")
                    idsStr.append(",")
                }
                //去掉最后一个逗号
                idsStr.deleteCharAt(idsStr.length - 1)
                idsStr.append(");")

                // No transaction is opened in this method, so each update or delete below takes
                // effect on its own.
                cur = database?.rawQuery(
                   "select uwid,state from table_wrong_set_info where uid=? and dtype=? and uwid in " + idsStr.toString(),
                    arrayOf(uid, dclassId) + ids
                )

                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    cur!!.moveToFirst()

                    // One timestamp is shared by every row marked in this call.
                    val modifyTime = WelderexAppEnvApi.ts

                    while (!cur.isAfterLast) {
                        //wrong_word_id
                        val wordId = cur.getInt(cur.getColumnIndex("uwid"))
                        //state
                        val state = cur.getInt(cur.getColumnIndex("state"))

                        if(state != 1) {
                            database?.execSQL(
                               "update table_wrong_set_info set modify_time=?,state=? where uid=? and dtype=? and uwid=?;",
                                arrayOf(modifyTime, 3, uid, dclassId, wordId)
                            )
                        } else {
                            database?.execSQL(
                               "delete from table_wrong_set_info where uid=? and dtype=? and uwid=?;",
                                arrayOf(uid, dclassId, wordId)
                            )
                        }
                        cur.moveToNext()
                    }
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }
        }


        /**
         * Builds the wrong-set JSON for uid and dtypeId from every row whose state is not 0, plus
         * a _ver entry; saveWrongSetRecords parses the same shapes. If an exception occurs, the
         * partly filled object is still returned.
         */
        @Synchronized
        fun loadWrongSets(uid: String, dtypeId: String, hostUrl: String): JSONObject {
            val result = JSONObject()
            var cur: Cursor? = null

            try {
                BaseApplication.application
                var database = BaseApplication.openDatabase(true)

                cur = database?.rawQuery(
                   "select * from table_wrong_set_info where uid=? and dtype=? and state!=?;",
                    arrayOf(uid, dtypeId, "0")
                )

                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    cur!!.moveToFirst()
                    while (!cur.isAfterLast) {
                        val wordId = cur.getInt(cur.getColumnIndex("uwid"))
                        val lessonId = cur.getString(cur.getColumnIndex("lessonId"))
                        val word = cur.getString(cur.getColumnIndex("word"))
                        val uwidIndex = cur.getString(cur.getColumnIndex("uwidIndex"))
                        val state = cur.getInt(cur.getColumnIndex("state"))
                        val modifyTime = cur.getInt(cur.getColumnIndex("modify_time")).toLong()

                        // A row with uwid 42, lessonId "L_1", word "cat", uwidIndex "3" and
                        // modify_time 1700 gives "wrongset_42" → "1700|L#1_cat_3". A state 3 row
                        // gives only "1700|".
                        val wrongSetCell = StringBuilder()
                        if(state == 3) { //被删除了
                            wrongSetCell.append(modifyTime).append("|")
                        } else {
                            wrongSetCell.append(modifyTime).append("|")
                                .append(lessonId.replace("_", "#"))
                                .append("_").append(word).append("_").append(uwidIndex)
                        }

                        result.put("wrongset_" + wordId, wrongSetCell.toString())

                        cur.moveToNext()
                    }
                }

                val ver = SyncVersionProvider.lookup.findVersion(hostUrl, uid).version
                // A stored version with no "|" gets a time prefix: "v5" becomes "<now>|v5". The
                // save methods keep only the text after the last "|", so a value sent and then
                // saved again stays "v5".
                val verStr = if (!"$ver".contains("|")) "${WelderexAppEnvApi.ts}|$ver" else ver
                result.put("_ver", verStr)

            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }
            return result
        }

        /**
         * Builds the game-item JSON for uid and dtype. Only lessons with at least one row in a
         * non-zero state are exported, but each such lesson is written with all of its rows, state
         * 0 included. All yx_* keys of a lesson share one prefix computed over that lesson's
         * non-deleted items. Adds rank_total when any time is recorded, and always adds _ver. On
         * an exception, whatever has been built so far is returned.
         */
        fun buildLearningRecord(uid: String, dtype: String, hostUrl: String): JSONObject {
            val result = JSONObject()
            var cur: Cursor? = null

            try {
                BaseApplication.application
                var database = BaseApplication.openDatabase(false)

                cur = database?.rawQuery(
                   "select distinct lessonId from table_game_item_info where uid=? and state!=? and dtype=?;"
                    , arrayOf(uid, "0", dtype))

                var niubi = java.util.ArrayList<String>()
                if(WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    cur!!.moveToFirst()
                    while (!cur.isAfterLast) {
                        // Column 0 is the only column the distinct query selects.
                        val lessonId = cur.getString(0)
                        niubi.add(lessonId)
                        cur.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cur)

                // With no changed lesson, neither game items nor rank_total are added; only _ver
                // is.
                if(niubi.size > 0) {
                    // Pads the item count to at least three digits: 2 becomes "002", while 1234
                    // stays "1234".
                    val df = DecimalFormat("000")
                    val lessonGameItems = HashMap<String, String>()

                    for (lessonId in niubi) {
                        // Cleared for each lesson so keys from an earlier lesson are not written
                        // again with this lesson's prefix.
                        lessonGameItems.clear()

                        cur = database?.rawQuery("select * from table_game_item_info where uid=? and dtype=? and lessonId=?;",
                            arrayOf(uid, dtype, lessonId))

                        if(WelderexAppDBApi.isCursorNotEmpty(cur)) {
                            cur!!.moveToFirst()

                            var gameItemCount = 0
                            var avgDuring = 0
                            var allSuccess = true

                            while (!cur.isAfterLast) {
                                val result = cur.getInt(cur.getColumnIndex("result"))
                                val wordId = cur.getInt(cur.getColumnIndex("uwid"))
                                val during = cur.getLong(cur.getColumnIndex("during"))
                                val state = cur.getInt(cur.getColumnIndex("state"))

                                val gameItemCell = StringBuilder()
                                //游戏的Key值
                                val itemKey = "yx_" + wordId

                                // A state 3 item contributes only "|" and is left out of the
                                // count, the duration sum and the success flag.
                                if(state == 3) { //被删除了
                                    gameItemCell.append("|")
                                } else {
                                    gameItemCount += 1
                                    avgDuring += during.toInt()
                                    // A single live item with result 0 turns the lesson flag to
                                    // "1".
                                    if (result == 0) allSuccess = false
                                    val itemLessonId = lessonId.replace("_", "#")
                                    gameItemCell.append("|").append(itemLessonId)
                                        .append("_").append(result).append("_").append(during)
                                }
                                lessonGameItems[itemKey] = gameItemCell.toString()

                                cur.moveToNext()
                            }

                            // lessonGameItems holds an entry for every row read, so this is true
                            // whenever the lesson has rows. A lesson whose rows are all state 3
                            // gets count 0 and average 0.
                            if (gameItemCount > 0 || lessonGameItems.isNotEmpty()) {
                                // prefix: success flag, item count, inverted average duration
                                avgDuring = if(gameItemCount == 0) 0 else if(avgDuring/gameItemCount >= 100000) 100000 else avgDuring/gameItemCount
                                val itemStart = StringBuilder()
                                    .append(if(allSuccess)"2" else "1")
                                    .append(df.format(gameItemCount.toLong()))
                                    .append(100000 - avgDuring)
                                if(!lessonGameItems.isEmpty()) {
                                    for(itemKey in lessonGameItems.keys) {
                                        val itemCell = lessonGameItems[itemKey]
                                        // Each key receives the prefix plus its cell, for example
                                        // "yx_42" → "100299400|L#1_0_500", or "100299400|" for a
                                        // deleted item.
                                        result.put(itemKey, itemStart.toString() + itemCell)
                                    }
                                }
                            }
                        }
                        WelderexAppDBApi.closeCursor(cur)
                    }

                    // Total during over the non-deleted rows of every lesson for this uid and
                    // dtype.
                    cur = database?.rawQuery(
                       "select sum(during) from table_game_item_info where uid=? and state!=? and dtype=?;",
                        arrayOf(uid, "3", dtype)
                    )

                    var rankValue = 0.toLong()
                    if(WelderexAppDBApi.isCursorNotEmpty(cur)) {
                        cur!!.moveToFirst()

                        rankValue = cur.getLong(0)
                    }
                    WelderexAppDBApi.closeCursor(cur)

                    // With group by, the query returns one row per lesson whose smallest result is
                    // not 0. The row count, not the selected value, is therefore the number of
                    // lessons with no failed item.
                    cur = database?.rawQuery("select count(distinct lessonId) from table_game_item_info where uid=? and state!=? and dtype=? group by lessonId having min(result)!=0;"
                        , arrayOf(uid, "3", dtype))
                    var lessonCount = 0
                    if(WelderexAppDBApi.isCursorNotEmpty(cur)) {
                        cur!!.moveToFirst()

                        lessonCount = cur.count
                    }

                    if(rankValue > 0) {
                        val rankKey = "rank_total"
                        // Finished lessons make up the whole part and total time a fraction
                        // subtracted from it. For example, 4 lessons and a sum of 3600 give 5 -
                        // 0.0000036 = 4.9999964, formatted as "4.999996400". Sums above 1000000000
                        // are capped, so the fraction is at most 1.
                        val rankCell = lessonCount + 1 - (if(rankValue > 1000000000L) 1000000000L else rankValue) / 1E9

                        val rankResult = DecimalFormat("0.000000000").format(rankCell)
                        // Stored as "<now>|4.999996400", so the value after the last "|" is the
                        // rank itself.
                        result.put(rankKey, "${WelderexAppEnvApi.ts}|$rankResult")
                    }

                }

                val ver = SyncVersionProvider.lookup.findVersion(hostUrl, uid).version
                val verKey = "_ver"
                val verStr = if (!"$ver".contains("|")) "${WelderexAppEnvApi.ts}|$ver" else ver

                result.put(verKey, verStr)
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                // Closes whichever cursor was opened last, including one left open when an
                // exception interrupts the lesson loop.
                WelderexAppDBApi.closeCursor(cur)
            }

            return result
        }
    }

}
