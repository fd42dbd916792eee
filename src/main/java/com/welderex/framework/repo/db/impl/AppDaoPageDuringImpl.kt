/*
 * Reads and rewrites per-day page usage rows in table_page_during_info, which are keyed by uid,
 * zero_time (a day start in seconds) and type, and carry duration, state and modify_time. Most
 * queries take today's day start from WelderexAppEnvApi.getZeroTime() divided by 1000 and skip
 * rows whose state is 3. Each cursor is handed to WelderexAppDBApi.safeQuery, and its lambda folds
 * the rows into the return value. Any exception is logged, and the method returns its default
 * value (0, 0L or a partly filled JSON object). getHistoryForSync exports the rows for sync, and
 * updatePageDuraingDataToUser moves rows saved under uid "0" onto a real uid.
 */
package com.welderex.framework.repo.db.impl

import android.database.Cursor
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

internal class AppDaoPageDuringImpl {

    companion object {
        val TAG by lazy { "AppDaoPageDuringImpl" }

        /**
         * Counts the consecutive days, ending today, that have at least one non-state-3 row; type
         * 0 means any type counts. Distinct day starts are read newest first. The first one must
         * equal today's zeroTime, and each later one must be exactly dayCount2 × 86400 seconds
         * earlier. Example: rows at T, T-86400 and T-259200 give 2, because T-172800 is missing.
         * If today has no row, the result is 0.
         */
        fun getContinuousCheckInDays(type: Int, uid: String): Int {
            var dayCount = 0
            // dayCount2 is the number of days matched so far and serves as the day offset.
            // dayCount ends up with the same value.
            var dayCount2 = 0
            try {
                val zeroTime = (WelderexAppEnvApi.getZeroTime() / 1000)
                val db = AppDBApi.getDatabase(false)
                var cursor: Cursor? = null
                if (type == 0) {
                    cursor =
                        db?.rawQuery(
                            "select distinct zero_time from table_page_during_info where uid=? and zero_time<=? and state!=? order by zero_time DESC;",
                            arrayOf(uid, "$zeroTime", "3"),
                        )
                } else {
                    cursor =
                        db?.rawQuery(
                            "select distinct zero_time from table_page_during_info where uid=? and zero_time<=? and type=? and state!=? order by zero_time DESC;",
                            arrayOf(uid, "$zeroTime", "$type", "3"),
                        )
                }

                WelderexAppDBApi.safeQuery(cursor) { autoCloseCursor ->
                    autoCloseCursor.moveToFirst()
                    while (!autoCloseCursor.isAfterLast) {
                        val time = autoCloseCursor.getLong(0)
                        if (dayCount2 == 0) {
                            if (time == zeroTime) {
                                dayCount = 1
                                dayCount2++
                            } else {
                                // Moving to the last row makes the following moveToNext step past
                                // the end, so the loop stops as soon as the run breaks.
                                autoCloseCursor.moveToLast()
                            }
                        } else {
                            // Assumes every stored day start lies on an exact 86400-second grid
                            // counted back from today. Any other value ends the streak.
                            if (time == zeroTime - (dayCount2 * 60 * 60 * 24)) {
                                dayCount++
                                dayCount2++
                            } else {
                                autoCloseCursor.moveToLast()
                            }
                        }
                        autoCloseCursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return dayCount
        }

        /**
         * Returns the latest day start strictly before today that has a non-state-3 row, of any
         * type. max() always yields one row, which holds NULL when nothing matches.
         */
        fun getDateOfLastUse(uid: String): Long {
            var result = 0L
            try {
                val zeroTime = (WelderexAppEnvApi.getZeroTime() / 1000)
                val db = AppDBApi.getDatabase(false)
                val cursor =
                    db?.rawQuery("select max(zero_time) from table_page_during_info where uid=? and zero_time<? and state!=?;", arrayOf(uid, "$zeroTime", "3"))
                WelderexAppDBApi.safeQuery(cursor) { autoCloseCursor ->
                    autoCloseCursor.moveToFirst()
                    result = autoCloseCursor.getLong(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return result
        }

        /**
         * Counts distinct days up to and including today that have non-state-3 rows. If 0 is among
         * the given types, every type counts. Otherwise a day is counted once even when several of
         * the listed types have rows on it; for example, types 1 and 2 both on day T add 1.
         */
        fun getTotalCheckInDays(uid: String, vararg type: Int): Int {
            var result = 0
            try {
                val zeroTime = (WelderexAppEnvApi.getZeroTime() / 1000)
                val db = AppDBApi.getDatabase(false)
                var cursor: Cursor? = null
                if (0 in type) {
                    cursor =
                        db?.rawQuery("select count(distinct(zero_time)) from table_page_during_info where uid=? and zero_time<=? and state!=?;", arrayOf(uid, "$zeroTime", "3"))
                } else {
                    // The type list from AppDBApi.toSqlIntList is concatenated into the SQL text,
                    // not bound as a parameter.
                    val sql = "select count(distinct(zero_time)) from table_page_during_info where uid=? and zero_time<=? and state!=? and type " + "" +
                            "in ${AppDBApi.toSqlIntList(*type)}" +
                            ";"

                    cursor = db?.rawQuery(sql, arrayOf(uid, "$zeroTime", "3"))
                }
                WelderexAppDBApi.safeQuery(cursor) { autoCloseCursor ->
                    autoCloseCursor.moveToFirst()
                    result = autoCloseCursor.getInt(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return result
        }

        /**
         * 获取总使用时长
         */
        fun getTotalPageDuration(type: Int, uid: String): Long {
            // Sums duration for exactly one type up to today, skipping state 3. Unlike the day
            // counters, type 0 gets no special meaning here. The unit is whatever duration stores;
            // getHistoryForSync divides it by 1000.
            var result = 0L
            try {
                val zeroTime = (WelderexAppEnvApi.getZeroTime() / 1000)
                val db = AppDBApi.getDatabase(false)
                val sql = "select sum(duration) from table_page_during_info where uid=? and zero_time<=? and type=? and state!=?;"
                val cursor = db?.rawQuery(sql, arrayOf(uid, "$zeroTime", "$type", "3"))
                WelderexAppDBApi.safeQuery(cursor) { autoCloseCursor ->
                    autoCloseCursor.moveToFirst()
                    result = autoCloseCursor.getLong(0)
                }

            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return result
        }

        /**
         * Same sum for a single given day start, which must be in seconds to match zero_time. The
         * date is not limited to today or earlier.
         */
        fun getTotalPageDurationForDate(uid: String, type: Int, zeroTime: Long): Long {
            var result = 0L
            try {
                val db = AppDBApi.getDatabase(false)
                val sql = "select sum(duration) from table_page_during_info where uid=? and zero_time=? and type=? and state!=?;"
                val cursor = db?.rawQuery(sql, arrayOf(uid, "$zeroTime", "$type", "3"))
                WelderexAppDBApi.safeQuery(cursor) { autoCloseCursor ->
                    autoCloseCursor.moveToFirst()
                    result = autoCloseCursor.getLong(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return result
        }

        /**
         * Shares the companion's lock with updatePageDuraingDataToUser, so an export cannot run
         * while a migration is running. This query filters out state 0, not 3, so state-3 rows are
         * included.
         */
        @Synchronized
        fun getHistoryForSync(uid: String, dataVersionTag: String?): JSONObject {
            val result = JSONObject()
            try {
                val db = AppDBApi.getDatabase(false)
                val cursor = db?.rawQuery("select * from table_page_during_info where uid=? and state!=?;", arrayOf(uid, "0"))
                WelderexAppDBApi.safeQuery(cursor) { autoCloseCursor ->
                    autoCloseCursor.moveToFirst()
                    while (!autoCloseCursor.isAfterLast) {
                        val duration = autoCloseCursor.getLong(autoCloseCursor.getColumnIndex("duration"))
                        val zeroTime = autoCloseCursor.getLong(autoCloseCursor.getColumnIndex("zero_time"))
                        val state = autoCloseCursor.getInt(autoCloseCursor.getColumnIndex("state"))
                        val pageType = autoCloseCursor.getInt(autoCloseCursor.getColumnIndex("type"))
                        val modifyTime = autoCloseCursor.getLong(autoCloseCursor.getColumnIndex("modify_time"))
                        // The key is "zeroTime_type" and the value is "seconds|modifyTime". For
                        // state 3 the modify time is left empty. Example: zero_time 1000, type 2,
                        // duration 65000, state 1, modify_time 5 gives "1000_2": "65|5". If two
                        // rows share a day and type, the later one overwrites the earlier.
                        result.put(
                            "${zeroTime}_${pageType}",
                            if (state == 3) {
                                "${duration / 1000}|"
                            } else {
                                "${duration / 1000}|${modifyTime}"
                            },
                        )
                        autoCloseCursor.moveToNext()
                    }
                }
                var dv = AppDaoDataVersionImpl.getDataVersionByTag(uid, dataVersionTag)
                // A non-empty version without a "|" is prefixed with the current timestamp, so "7"
                // becomes "ts|7". Versions that are null, empty or already separated are stored
                // unchanged.
                if (!dv.isNullOrEmpty() && !dv.contains("|")) {
                    dv = "${WelderexAppEnvApi.getTs()}|${dv}"
                }
                result.put("_ver", dv)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return result
        }

        /**
         * 将数据库中 uid=0 的记录更新到指定的uid下
         */
        @Synchronized
        fun updatePageDuraingDataToUser(uid: String) {
            // These are declared outside the try so the finally block can still reach the database
            // after a failure.
            var db: SQLiteDatabase? = null
            var cursor2: Cursor? = null
            var sql: String? = null
            try {
                db = AppDBApi.getDatabase(true)

                // 查询所有 uid=0 的记录
                sql = "select * from table_page_during_info where uid=?;"
                // Selects every anonymous row, meaning uid "0".
                val cursor = db?.rawQuery(sql, arrayOf("0"))

                // The transaction starts before the copy loop. setTransactionSuccessful is reached
                // only if nothing throws, while commitTransaction runs in finally in both cases.
                db?.beginTransaction()
                WelderexAppDBApi.safeQuery(cursor) { cidAutoCloseCursor ->
                    cidAutoCloseCursor.moveToFirst()
                    while (!cidAutoCloseCursor.isAfterLast) {
                        val duration = cidAutoCloseCursor.getLong(cidAutoCloseCursor.getColumnIndex("duration"))
                        val zeroTime = cidAutoCloseCursor.getLong(cidAutoCloseCursor.getColumnIndex("zero_time"))
                        val modifyTime = cidAutoCloseCursor.getLong(cidAutoCloseCursor.getColumnIndex("modify_time"))
                        val state = cidAutoCloseCursor.getInt(cidAutoCloseCursor.getColumnIndex("state"))
                        val pageType = cidAutoCloseCursor.getInt(cidAutoCloseCursor.getColumnIndex("type"))

                        // 是否已存在同名记录
                        sql = "select * from table_page_during_info where uid=? and zero_time=? and type=?;"
                        cursor2 = db?.rawQuery(
                            sql,
                            arrayOf(uid, zeroTime.toString(), pageType.toString()),
                        )
                        if (!WelderexAppDBApi.isCursorNotEmpty(cursor2)) {
                            // 不存在，则插入
                            sql =
                                "insert into table_page_during_info(uid,duration,zero_time,modify_time,state,type) " + "" +
                                        "VALUES(?,?,?,?,?,?);"
                            // Copies duration, zero_time, modify_time, state and type unchanged
                            // under the new uid.
                            db?.execSQL(
                                sql,
                                arrayOf(uid, duration, zeroTime, modifyTime, state, pageType),
                            )
                        }
                        // A new lookup cursor is opened for each source row, so each one is closed
                        // before moving on.
                        WelderexAppDBApi.closeCursor(cursor2)
                        cidAutoCloseCursor.moveToNext()
                    }
                    // 最后删除数据库中 uid=0 的记录
                    sql = "delete from table_page_during_info where uid=?;"
                    // The delete runs after the loop in the same transaction as the inserts, so
                    // every uid-0 row is removed, whether it was copied or skipped as a duplicate.
                    db?.execSQL(sql, arrayOf(0))
                }
                // 标记事务成功
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
