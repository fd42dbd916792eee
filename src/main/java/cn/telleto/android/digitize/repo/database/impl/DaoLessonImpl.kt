/*
 * Converts one user's game results and wrong-answer set between local SQLite tables and a flat
 * JSON map of string entries used for syncing, always filtered by uid and dtype. The export
 * methods pick the data that has rows with a state other than 0. They encode it as "yx_<uwid>" or
 * "wrongset_<uwid>" entries, plus a "_ver" entry taken from DaoSyncDataVersionImpl. The import
 * methods parse those same layouts, replace or delete rows and store the received version. They
 * then drop state 3 rows and set every remaining row to state 0, which is what the exports treat
 * as nothing pending. Rows kept under uid "0" can be moved to a real uid, and removeWrongSetItems
 * turns local removals into state 3 markers. Every method except getTag and getLessonSummary holds
 * the companion's lock, through either @Synchronized or a synchronized block on the companion.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi.Companion.closeCursor
import com.welderex.framework.api.WelderexAppDBApi.Companion.commitTransaction
import com.welderex.framework.api.WelderexAppDBApi.Companion.isCursorNotEmpty
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import java.text.DecimalFormat
import java.text.NumberFormat
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Has no instance state; all work lives in the companion object, whose monitor is the lock shared
 * by the synchronized methods below.
 */
class DaoLessonImpl {
    companion object {
        /**
         * Log tag passed to WelderexLogApi.exception by every catch block; built on first use.
         */
        private val tag: Lazy<String> = lazy { "DaoLessonImpl" }

        fun getTag(): String {
            return tag.value
        }

        /**
         * Builds the upload map for game rows. A lesson is included only when one of its rows has
         * a state other than 0, but then every row of that lesson is sent, because one shared
         * prefix summarises the whole lesson. The rank entry is computed only when at least one
         * lesson is included. An exception is logged and the map is returned as filled so far,
         * possibly without _ver.
         */
        fun getLessonSummary(uid: String?, dtype: String, serverTag: String?): JSONObject {
            var cursor: Cursor? = null
            val jsonObject = JSONObject()

            var db: SQLiteDatabase? = null
            try {
                BaseApplication.getInstance()
                db = AppDBApi.getDatabase(false)
                if (null != db)
                    cursor = db
                            .rawQuery("select distinct lessonId from table_game_item_info where uid=? and state!=? and dtype=?;",
                                    arrayOf(uid, "0", dtype))
                // Lesson ids are collected and the cursor closed before the loop, so the same
                // cursor variable can be reused for the per-lesson queries.
                var lessonArray = arrayListOf<String>()
                if (isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        var lessonId = cursor!!.getString(0)
                        lessonArray.add(lessonId)
                        cursor!!.moveToNext()
                    }
                }
                closeCursor(cursor)
                if (lessonArray.size > 0) {
                    // Pads the counted rows to at least three digits, e.g. 7 gives "007" while
                    // 1234 stays "1234".
                    var qformatter: NumberFormat = DecimalFormat("000")
                    // Cleared at the top of each lesson pass, so an entry never gets another
                    // lesson's prefix.
                    var tempResult = HashMap<String, String>()

                    for (lesson in lessonArray) {
                        tempResult.clear()
                        var countNumber = 0
                        var countSum = 0
                        var countTotal = ""
                        // Stays true only while no counted row has result 0; it chooses the
                        // leading digit, 2 for all correct and 1 otherwise.
                        var countCorrect = true
                        if (null != db)
                            // No state filter here: rows already in state 0 are needed for the
                            // lesson's counts and are sent again.
                            cursor = db.rawQuery("select * from table_game_item_info where uid=? and dtype=? and " +
                                    "lessonId=?;", arrayOf(uid, dtype, lesson))

                        if (isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            while (!cursor!!.isAfterLast) {
                                val uwid = cursor!!.getInt(cursor!!.getColumnIndex("uwid"))
                                val result = cursor!!.getInt(cursor!!.getColumnIndex("result"))
                                val during = cursor!!.getLong(cursor!!.getColumnIndex("during"))
                                val state = cursor!!.getInt(cursor!!.getColumnIndex("state"))
                                val yxKey = "yx_$uwid"
                                val yxContent: String
                                // A state 3 row adds only a deletion marker and is left out of the
                                // count, the time sum and the correctness flag.
                                if (state == 3) {
                                    yxContent = "|"
                                } else {
                                    // Underscores in the lesson id become '#' so that '_' can
                                    // separate lesson, result and during; importGameItems turns
                                    // '#' back. E.g. lesson "a_b", result 1, during 300 gives
                                    // "|a#b_1_300".
                                    yxContent = "|" + lesson.replace("_".toRegex(), "#") + "_" + result + "_" + during
                                    if (result == 0)
                                        countCorrect = false
                                    countSum += during.toInt()
                                    countNumber++
                                }
                                // If two rows of the lesson share a uwid, the later row's content
                                // overwrites the earlier one.
                                tempResult[yxKey] = yxContent
                                cursor!!.moveToNext()
                            }
                            // A lesson whose rows are all state 3 still sends its deletion
                            // markers.
                            if (countNumber > 0 || tempResult.isNotEmpty()) {
                                countTotal = qformatter.format(countNumber.toLong())
                                //平均用时
                                var avg = if (countNumber == 0) 0 else countSum / countNumber
                                // The average is integer division and is capped so that 100000
                                // minus it is never negative; with only marker rows the average is
                                // 0 and that part is 100000.
                                avg = if (avg >= 100000) 100000 else avg
                                // Prefix is the flag digit, the padded count and 100000 minus the
                                // average. E.g. during 300 and 500 with one result 0: count 2,
                                // average 400, giving "1" + "002" + "99600" = "100299600", so a
                                // faster average gives a larger last part.
                                val tongji = (if (countCorrect) 2 else 1).toString() + "" + countTotal +
                                        (100000 - avg)
                                if (!tempResult.isEmpty())
                                    for (key in tempResult.keys)
                                        // Every entry of the lesson, markers included, carries the
                                        // same prefix, e.g. "100299600|a#b_1_300" or "100299600|".
                                        jsonObject.put(key, tongji + tempResult[key])
                            }
                        }
                        closeCursor(cursor)
                    }
                    //游戏排行数据
                    var sum = 0L

                    // Totals during over all non-deleted rows of this uid and dtype, whether
                    // already synced or not.
                    if (null != db) cursor = db.rawQuery(
                            "select sum(during) from table_game_item_info where uid=? and state!=? and dtype=?;",
                            arrayOf(uid, "3", dtype))
                    if (isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        sum = cursor!!.getLong(0)
                    }
                    closeCursor(cursor)
                    var lessonCount = 0
                    // Because of group by, one row comes back per lesson whose smallest result is
                    // not 0, so the cursor's row count, not the selected value, is the number of
                    // lessons with no wrong answer.
                    if (null != db) cursor = db.rawQuery("select count(distinct lessonId) from table_game_item_info where uid=? " +
                            "and state!=? and dtype=? group by lessonId having min(result)!=0;", arrayOf(uid,
                            "3", dtype))

                    if (isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        lessonCount = cursor!!.count
                    }
                    // One is added on top of the count of fully correct lessons.
                    lessonCount++

                    var sumt: Long = if (sum > 1000000000L) 1000000000L else sum

                    if (sum > 0L) {
                        // E.g. 3 fully correct lessons and a total during of 250000000:
                        // lessonCount 4, tsum 4 - 0.25 = 3.75, sent as "<ts>|3.750000000". The
                        // integer part follows the lesson count, and the fraction grows as the
                        // total time shrinks.
                        val tsum = lessonCount - (sumt / 1000000000.0)
                        val df4 = DecimalFormat("0.000000000")
                        jsonObject.put("rank_total", WelderexAppEnvApi.getTs() + "|" + df4.format(tsum))
                    }
                }
                
                // The stored version gets a "<ts>|" prefix when it has none; importers keep only
                // the text after the last '|'.
                var version: String? = DaoSyncDataVersionImpl.getSyncVersion(serverTag, uid).version

                // A null version is rendered as the text "null", so it is sent as "<ts>|null".
                if (!version.toString().contains("|")) {
                    version = WelderexAppEnvApi.getTs() + "|" + version
                }
                jsonObject.put("_ver", version)

            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            } finally {
                closeCursor(cursor)
            }
            return jsonObject
        }

        /**
         * 导入游戏item数据
         * @param dtype
         * @param itemUid
         * @param itemJson
         * @param serverTag
         */
        fun importGameItems(dtype: String, itemUid: String?, itemJson: JSONObject, serverTag: String?) {
            var db: SQLiteDatabase? = null
            // Holds the companion lock for the whole import, so it never interleaves with the
            // other synchronized methods; getLessonSummary takes no lock.
            synchronized(this@Companion) {
                try {

                    BaseApplication.getInstance()
                    db = AppDBApi.getDatabase(true)

                    // All writes of one import share one transaction; setTransactionSuccessful is
                    // reached only when the loop and the clean-up finish without an exception.
                    if (null != db) db!!.beginTransaction()
                    val keys = itemJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        var value = itemJson.getString(key)
                        // Entries with an empty key or value are skipped without touching the
                        // database.
                        if (key.isEmpty() || null == value || value.isEmpty()) {
                            continue
                        }
                        if (key.equals("_ver")) {
                            val syncVersion = SyncVersion()
                            // Keeps only the text after the last '|', which drops the "<ts>|"
                            // prefix that the export methods add.
                            value = value.substring(value.lastIndexOf("|") + 1)
                            syncVersion.version = value
                            syncVersion.serverTag = serverTag
                            syncVersion.modify_date = WelderexAppEnvApi.getTs()
                            syncVersion.uid = itemUid
                            if (null != db)
                                db!!.execSQL("replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                                        arrayOf(syncVersion.serverTag, syncVersion.version,
                                                syncVersion.uid, syncVersion.modify_date))
                        } else if (key.startsWith("yx_")) {
                            // Everything after the first '_' is the uwid, e.g. "yx_12" gives "12".
                            val uwid = key.substring(key.indexOf("_") + 1)
                            // A value ending in '|' is a deletion marker, such as getLessonSummary
                            // sends for state 3 rows, and removes that row.
                            if (value.endsWith("|")) {
                                //删除指定用户指定特征码数据
                                if (null != db)
                                    db!!.execSQL("delete from table_game_item_info where uid=? and dtype=? and uwid=?;",
                                            arrayOf(itemUid, dtype, uwid))
                            } else {
                                //如果服务端有数据，就替换,无锁删除
                                val modifyDate = value.substring(value.lastIndexOf("|") + 1)
                                // The text before the first '|' is that prefix. It is at least 5
                                // characters: the flag, a count of three or more digits and
                                // 100000-avg. A shorter prefix skips the entry.
                                val lrd = value.substring(0, value.indexOf("|"))
                                // A value with no '|' at all makes the substring above throw,
                                // which ends the whole import in the catch block before the
                                // transaction is marked successful.
                                if (lrd.length < 5)
                                    continue

                                val time = WelderexAppEnvApi.getTs()
                                // The part after the last '|' is split on '_' and trailing empty
                                // pieces are dropped before the size check. E.g. "a#b_1_300" gives
                                // lesson "a_b", result "1", during "300", while "a#b_1_" leaves
                                // two pieces and is skipped.
                                val contents = modifyDate.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                if (contents.size < 3)
                                    continue
                                val lessonId = contents[0].replace("#".toRegex(), "_")
                                val result = contents[1]
                                val during = contents[2]
                                // Written with state 0 and the current time, so the next
                                // getLessonSummary does not send it again unless it changes
                                // locally.
                                if (null != db) db!!.execSQL("replace into table_game_item_info(uid,uwid,result,lessonId," +
                                        "dtype,during,state,modify_time) values (?,?,?,?,?,?,?,?);", arrayOf(itemUid,
                                        uwid, result, lessonId, dtype, during, 0, time))
                            }
                        }
                    }
                    //删除要同步的数据
                    if (null != db)
                        // After the server data is applied, local deletion markers are dropped and
                        // every other pending row is set to state 0, so nothing stays pending for
                        // this uid and dtype.
                        db!!.execSQL("delete from table_game_item_info where uid=? and state=? and dtype=?;", arrayOf(itemUid
                                , 3, dtype))
                    if (null != db)
                        db!!.execSQL("update table_game_item_info set state=? where uid=? and state!=? and dtype=?;", arrayOf(0, itemUid, 0, dtype))

                    if (null != db) db!!.setTransactionSuccessful()

                } catch (e: Exception) {
                    WelderexLogApi.exception(getTag(), e)
                } finally {
                    // Runs on both the success path and the exception path.
                    commitTransaction(db)
                }
            }
        }

        /**
         * 获取错题集数据
         * @param uid
         * @param dtypeId
         * @return
         */
        @Synchronized
        fun getWrongSetData(uid: String?, dtypeId: String, serverTag: String?): JSONObject {
            var cursor: Cursor? = null
            val jsonObject = JSONObject()
            var db: SQLiteDatabase? = null
            try {
                BaseApplication.getInstance()
                db = AppDBApi.getDatabase(true)
                // Only rows with a state other than 0 are exported, that is rows the import
                // methods have not yet set to synced.
                if (null != db) {
                    cursor = db.rawQuery("select * from table_wrong_set_info where uid=? and " +
                            "dtype=? and state!=?;", arrayOf(uid,
                            dtypeId, "0"))
                }
                if (isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val uwid = cursor!!.getInt(cursor!!.getColumnIndex("uwid"))
                        val lessonId = cursor!!.getString(cursor!!.getColumnIndex("lessonId"))
                        val word = cursor!!.getString(cursor!!.getColumnIndex("word"))
                        val uwidIndex = cursor!!.getString(cursor!!.getColumnIndex("uwidIndex"))
                        val state = cursor!!.getInt(cursor!!.getColumnIndex("state"))
                        // modify_time is read as an Int and only then widened to Long.
                        val datetime = cursor!!.getInt(cursor!!.getColumnIndex("modify_time"))
                                .toLong()
                        val key = "wrongset_" + uwid
                        var value: String
                        // A state 3 row sends "<modify_time>|", which importWrongSetItems treats
                        // as a delete. Otherwise the value is modify_time, '|', then lesson id
                        // ('_' as '#'), word and uwidIndex joined by '_', e.g. 1234, "a_b", "cat",
                        // "2" give "1234|a#b_cat_2".
                        if (state == 3) {
                            value = "$datetime|"
                        } else {
                            value = datetime.toString() + "|" + lessonId.replace("_".toRegex(), "#") +
                                    "_" + word + "_" + uwidIndex
                        }
                        jsonObject.put(key, value)
                        cursor!!.moveToNext()
                    }
                }
                // The "<ts>|" prefix rule is the same as in getLessonSummary; a null uid is passed
                // on as the text "null".
                var version: String? = DaoSyncDataVersionImpl.getSyncVersion(serverTag, uid.toString()).version
                if (!version.toString().contains("|")) version = WelderexAppEnvApi.getTs() + "|" + version
                jsonObject.put("_ver", version)
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)

            } finally {
                closeCursor(cursor)
            }
            return jsonObject
        }

        /**
         * 导入错题集数据
         * @param dtypeId
         * @param itemUid
         * @param itemJson
         * @param serverTag
         */
        fun importWrongSetItems(dtypeId: String, itemUid: String?, itemJson: JSONObject, serverTag: String?) {

            var db: SQLiteDatabase? = null
            // Same lock, transaction and clean-up order as importGameItems, applied to
            // table_wrong_set_info.
            synchronized(this@Companion) {

                try {

                    BaseApplication.getInstance()
                    db = AppDBApi.getDatabase(true)

                    if (null != db) db!!.beginTransaction()

                    val keys = itemJson.keys()

                    while (keys.hasNext()) {

                        val key = keys.next()
                        var value = itemJson.getString(key)

                        if (key.isEmpty() || null == value || value.isEmpty()) {
                            continue
                        }

                        if (key.equals("_ver")) {
                            val syncVersion = SyncVersion()
                            value = value.substring(value.lastIndexOf("|") + 1)
                            syncVersion.version = value
                            syncVersion.serverTag = serverTag
                            syncVersion.modify_date = WelderexAppEnvApi.getTs()
                            syncVersion.uid = itemUid
                            if (null != db)
                                db!!.execSQL("replace into table_data_center_version (serverTag,version,uid," +
                                        "modify_time) VALUES(?,?,?,?);", arrayOf(syncVersion.serverTag,
                                        syncVersion.version, syncVersion.uid, syncVersion.modify_date))
                            continue
                        }

                        if (key.startsWith("wrongset_")) {

                            // E.g. key "wrongset_7" gives uwid "7".
                            val uwid = key.substring(key.indexOf("_") + 1)
                            //如果服务端有数据，就替换,无锁删除
                            if (value.endsWith("|")) {
                                //删除指定用户指定特征码数据
                                if (null != db)
                                    db!!.execSQL("delete from table_wrong_set_info where uid=? and " +
                                            "dtype=? and uwid=?;", arrayOf(itemUid, dtypeId, uwid))
                            } else {
                                val modifyDate = value.substring(value.lastIndexOf("|") + 1)
                                value = value.substring(0, value.indexOf("|"))
                                // The text before the first '|' must be a number; otherwise toLong
                                // throws and the import stops in the catch block without marking
                                // the transaction successful.
                                val createdTime = value.toLong()
                                val contents = modifyDate.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                // Lesson, word and uwidIndex are required; fewer pieces skip the
                                // entry.
                                if (contents.size < 3)
                                    continue
                                val lessonId = contents[0].replace("#".toRegex(), "_")
                                val word = contents[1]
                                val uwidIndex = contents[2]
                                if (lessonId.isEmpty() || null == db) {
                                    continue
                                }
                                // Unlike game rows, the stored modify_time is the received one,
                                // not the current time; state 0 marks the row synced.
                                db!!.execSQL("replace into table_wrong_set_info(uid,uwid,lessonId,dtype,modify_time," +
                                        "state,word,uwidIndex) VALUES(?,?,?,?,?,?,?,?);",
                                        arrayOf(itemUid, uwid, lessonId, dtypeId, createdTime, 0,
                                                word, uwidIndex))
                            }
                        }
                    }
                    //删除要同步的数据
                    if (null != db)
                        // Same clean-up as for game rows: markers are dropped, then all other rows
                        // of this uid and dtype go to state 0.
                        db!!.execSQL("delete from table_wrong_set_info where uid=? and dtype=? and state=?;", arrayOf<Any?>
                        (itemUid, dtypeId, 3))
                    if (null != db)
                        db!!.execSQL("update table_wrong_set_info set state=? where uid=? and state!=? and dtype=?;", arrayOf<Any?>
                        (0, itemUid, 0, dtypeId))
                    if (null != db)
                        db!!.setTransactionSuccessful()

                } catch (e: Exception) {
                    WelderexLogApi.exception(getTag(), e)
                } finally {
                    commitTransaction(db)
                }
            }
        }

        /**
         * 将游客(uid为0)的错题集数据转移到指定用户
         * @param uid
         */
        @Synchronized
        fun transferGuestWrongSetItems(uid: String?) {

            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                BaseApplication.getInstance()
                db = AppDBApi.getDatabase(true)
                // Guest rows are read before the transaction begins; the cursor is then walked
                // inside it.
                if (null != db) cursor = db.rawQuery("select * from table_wrong_set_info where uid=?;", arrayOf("0"))
                val datetime = WelderexAppEnvApi.getTs()
                if (null != db) db.beginTransaction()
                if (isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {

                        while (!cursor!!.isAfterLast) {

                            val uwid = cursor!!.getInt(cursor!!.getColumnIndex("uwid"))
                            val lessonId = cursor!!.getString(cursor!!.getColumnIndex("lessonId"))
                            val word = cursor!!.getString(cursor!!.getColumnIndex("word"))
                            val uwidIndex = cursor!!.getString(cursor!!.getColumnIndex("uwidIndex"))
                            val dtype = cursor!!.getInt(cursor!!.getColumnIndex("dtype"))
                            val state = cursor!!.getInt(cursor!!.getColumnIndex("state"))

                            var cc: Cursor? = null
                            // A guest row is copied only when the target uid has no row with the
                            // same dtype and uwid, so the user's own entry wins; afterwards every
                            // guest row is deleted, copied or not.
                            if (null != db) cc = db.rawQuery("select * from table_wrong_set_info where uid=? and dtype=? and uwid=?;", arrayOf(uid, dtype.toString(), uwid.toString()))
                            val ccEmpty = !isCursorNotEmpty(cc)
                            closeCursor(cc)
                            if (ccEmpty) {
                                if (null != db)
                                    // The copy keeps the guest row's state, so pending additions
                                    // and deletion markers stay pending for the next export, and
                                    // takes the current time as modify_time. A null lessonId, word
                                    // or uwidIndex throws here and ends the transfer in the catch
                                    // block.
                                    db.execSQL("replace into table_wrong_set_info(uid,uwid,lessonId,dtype,modify_time," + "state,word,uwidIndex) VALUES(?,?,?,?,?,?,?,?);", arrayOf(uid, uwid, lessonId!!, dtype, datetime, state, word!!, uwidIndex!!))
                            }
                            cursor!!.moveToNext()
                        }
                        //删除游客数据
                        if (null != db) db.execSQL("delete from table_wrong_set_info where uid=?;", arrayOf<Any>(0))
                    }
                }
                // Marked successful even when there were no guest rows to move.
                if (null != db)
                    db.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            } finally {
                closeCursor(cursor)
                commitTransaction(db)
            }
        }

        /**
         * 将游客(uid为0)的游戏数据转移到指定用户
         * @param uid
         */
        @Synchronized
        fun transferGuestGameItems(uid: String?) {

            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                BaseApplication.getInstance()
                db = AppDBApi.getDatabase(true)
                // Mirrors transferGuestWrongSetItems for game rows: result, during and state are
                // kept and modify_time becomes the current time.
                if (null != db) cursor = db.rawQuery("select * from table_game_item_info where uid=?;", arrayOf("0"))
                var datetime = WelderexAppEnvApi.getTs()
                if (null != db) db.beginTransaction()
                if (isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {

                        while (!cursor!!.isAfterLast) {
                            val result = cursor!!.getInt(cursor!!.getColumnIndex("result"))
                            val uwid = cursor!!.getInt(cursor!!.getColumnIndex("uwid"))
                            val lessonId = cursor!!.getString(cursor!!.getColumnIndex("lessonId"))
                            val dtype = cursor!!.getInt(cursor!!.getColumnIndex("dtype"))
                            val during = cursor!!.getLong(cursor!!.getColumnIndex("during"))
                            val state = cursor!!.getInt(cursor!!.getColumnIndex("state"))

                            var cc: Cursor? = null
                            if (null != db) cc = db.rawQuery("select * from table_game_item_info where uid=? and dtype=? and uwid=?;", arrayOf(uid, dtype.toString(), uwid.toString()))
                            // Here the check cursor stays open across the insert and is closed
                            // afterwards.
                            if (!isCursorNotEmpty(cc)) {
                                if (null != db)
                                    db.execSQL("replace into table_game_item_info(uid,uwid,result,lessonId,dtype,during,state," + "modify_time) values (?,?,?,?,?,?,?,?);", arrayOf(uid, uwid, result, lessonId!!, dtype, during, state, datetime))
                            }
                            closeCursor(cc)
                            cursor!!.moveToNext()
                        }
                        //删除游客数据
                        if (null != db) db.execSQL("delete from table_game_item_info where uid=?;", arrayOf<Any>(0))
                    }
                }

                if (null != db)
                    db.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            } finally {
                closeCursor(cursor)
                commitTransaction(db)
            }
        }

        /**
         * 删除错题集中指定的错题：state为1的直接删除，其余标记为已删除(state=3)
         * @param uid
         * @param dtype
         * @param uwids
         */
        @Synchronized
        fun removeWrongSetItems(uid: String, dtype: String?, uwids: List<String>?) {

            // A null or empty list returns before the database is opened.
            if (null == uwids || uwids.isEmpty()) return
            BaseApplication.getInstance()
            val db: SQLiteDatabase? = AppDBApi.getDatabase(true)
            var cursor: Cursor? = null

            // No transaction is opened here, so each update or delete stands on its own.
            try {
                val bul = StringBuilder()
                bul.append("(")
                // One placeholder per uwid: e.g. 3 ids give "(?,?,?,", then the last comma is
                // removed and ");" appended, giving "(?,?,?);".
                repeat(uwids.size) {
                    bul.append("?").append(",")
                }
                bul.deleteCharAt(bul.length - 1)
                bul.append(");")
                val option = bul.toString()
                val sqlCmd = "select uwid,state from table_wrong_set_info where uid=? and dtype=? and uwid in $option"

                // Arguments are uid, dtype and then the uwids in order, matching the placeholders;
                // a null dtype is bound as the text "null". Ids that match no row are ignored.
                if (null != db) cursor = db.rawQuery(sqlCmd, arrayOf(uid, dtype.toString()) + uwids.toTypedArray())
                var state = 0
                if (isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    val datetime = WelderexAppEnvApi.getTs()
                    var uwid = 0
                    while (!cursor!!.isAfterLast) {
                        uwid = cursor!!.getInt(cursor!!.getColumnIndex("uwid"))
                        state = cursor!!.getInt(cursor!!.getColumnIndex("state"))
                        // Rows not in state 1 become deletion markers (state 3, current time) that
                        // getWrongSetData exports; state 1 rows are deleted at once, so no marker
                        // is sent for them.
                        if (state != 1) {

                            if (null != db)
                                db.execSQL("update table_wrong_set_info set " + "modify_time=?,state=? where uid=? and " + "dtype=? and uwid=?;", arrayOf(datetime, 3, uid, dtype, uwid))

                        } else {
                            //删除指定用户指定特征码数据
                            if (null != db)
                                db.execSQL("delete from table_wrong_set_info where uid=? " +
                                        "and dtype=? and uwid=?;", arrayOf(uid, dtype, uwid))
                        }
                        cursor!!.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            } finally {
                closeCursor(cursor)
            }
        }
    }
}
