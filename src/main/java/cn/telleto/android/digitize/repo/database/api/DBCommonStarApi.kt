/*
 * Reads and writes star records in table_star_statement for the currently logged-in user.
 * saveStarStatement builds a statement key and adds a row only when isStarStatementExists finds
 * none. Three readers sum the score column over different filters, and getStarDatesByDtype2 lists
 * the days that have records. handleStarSyncData writes rows parsed from a sync JSONObject inside
 * one transaction and saves a data version. Every method except saveStarStatement runs inside
 * synchronized(DBCommonStarImpl), so those calls never overlap; exceptions are caught and logged,
 * and the readers then return 0, false or an empty list.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DBCommonStarImpl
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.impl.AppDaoDataVersionImpl
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class DBCommonStarApi {
    companion object {
        /**
         * Adds a star row under module "bdc" only when isStarStatementExists finds none for the
         * same dtype and key, so repeating a call with equal arguments stores nothing new.
         */
        fun saveStarStatement(score: Int, isCorrect: Boolean, dtype: String, uwid: String) {
            val userAnswer = if (isCorrect) "0" else "1"
            // For uwid "w1", a correct answer and score 5 the key is "w1&0&5"; a wrong answer
            // gives "w1&1&5".
            val statementKey = "$uwid&$userAnswer&$score"
            if (!isStarStatementExists("bdc", dtype, statementKey)) {
                DBCommonStarImpl.addDictationStar2(1, "bdc", dtype, statementKey)
            }
        }

        /**
         * Sums score over the current user's rows for one module and dtype. An aggregate query
         * yields one row, which moveToFirst selects before its single column is read. An Exception
         * is logged and falls through to 0, while any other Throwable returns 0 without logging.
         */
        fun getStarCountByDtype2(module: String, dtype: String): Int {
            // Locking the DBCommonStarImpl object serializes this read with the other star
            // methods, including the transactional sync write.
            synchronized(DBCommonStarImpl) {
                var cursor: Cursor? = null
                val logTag = DBCommonStarImpl.getTag() +
                        " getStarCountByDtype() uid: ${WelderexAppAccountApi.getCurrentLoginUserUid()} dtype = $dtype"
                WelderexLogApi.nLog(logTag)
                try {
                    BaseApplication.getApplication2()
                    val database = AppDBApi.getDatabase(true)
                    if (database != null) {
                        val sql =
                            "select sum(score) as scoreTotal from table_star_statement where uid=? and dtype=? and module=?;"
                        cursor = database.rawQuery(
                            sql,
                            arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), dtype, module)
                        )
                    }
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor?.moveToFirst()
                        return cursor?.getInt(0) ?: 0
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DBCommonStarImpl.getTag(), e)
                } catch (e: Throwable) {
                    return 0
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }

                return 0
            }
        }

        /**
         * Day starts (epoch millis as decimal strings) of the days that have star statements for
         * this module and dtype, each day once, in the order first met.
         */
        fun getStarDatesByDtype2(module: String, dtype: String): List<String> {
            synchronized(DBCommonStarImpl) {
                // A LinkedHashSet drops repeated days and keeps first-seen order: rows whose
                // modify_time values fall on the same day add one entry, and the list follows the
                // query's row order.
                val days = LinkedHashSet<String>()
                var cursor: Cursor? = null
                try {
                    BaseApplication.getApplication2()
                    cursor = AppDBApi.getDatabase(true)?.rawQuery(
                        "select modify_time from table_star_statement where uid=? and dtype=? and module=?;",
                        arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), dtype, module)
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor?.run {
                            moveToFirst()
                            while (!isAfterLast) {
                                // modify_time is in seconds, as in getTodayStarCount.
                                days.add("${LocalTimeUtil.startOfDay(getLong(0) * 1000)}")
                                moveToNext()
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DBCommonStarImpl.getTag(), e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                return days.toList()
            }
        }

        /**
         * Sums today's scores for one dtype in the "bdc" module, with the same cursor handling and
         * fallback to 0 as getStarCountByDtype2.
         */
        fun getTodayStarCount(dtype: String): Int {
            synchronized(DBCommonStarImpl) {
                var cursor: Cursor? = null
                val logTag = DBCommonStarImpl.getTag() +
                        " getStarCountByDtype() uid: ${WelderexAppAccountApi.getCurrentLoginUserUid()} dtype = $dtype"
                WelderexLogApi.nLog(logTag)
                // The window is in seconds: endTime is startTime plus 86400, so with startTime
                // 1000 only rows whose modify_time lies strictly between 1000 and 87400 are
                // summed.
                val startTime = LocalTimeUtil.getTodayStartMillis() / 1000
                val endTime = startTime + 24 * 60 * 60
                try {
                    BaseApplication.getApplication2()
                    val database = AppDBApi.getDatabase(true)
                    // The time bounds are written into the SQL text, while uid, dtype and the
                    // fixed module "bdc" are bound as arguments.
                    val sql =
                        "select sum(score) as scoreTotal from table_star_statement where uid=? and dtype=? and module=? and modify_time<$endTime and modify_time>$startTime;"
                    if (database != null) {
                        cursor = database.rawQuery(
                            sql,
                            arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), dtype, "bdc")
                        )
                    }
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor?.moveToFirst()
                        return cursor?.getInt(0) ?: 0
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DBCommonStarImpl.getTag(), e)
                } catch (e: Throwable) {
                    return 0
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }

                return 0
            }
        }

        /**
         * Sums score over every row of the current user, whatever the module or dtype. It returns
         * 0 on failure or when no database is available.
         */
        fun getStarTotalCount2(): Int {
            synchronized(DBCommonStarImpl) {
                var cursor: Cursor? = null
                val logTag = DBCommonStarImpl.getTag() +
                        " getStarTotalCount() uid: ${WelderexAppAccountApi.getCurrentLoginUserUid()}"
                WelderexLogApi.nLog(logTag)
                try {
                    BaseApplication.getApplication2()
                    val database = AppDBApi.getDatabase(true)
                    if (database != null) {
                        val sql =
                            "select sum(score) as scoreTotal from table_star_statement where uid=?;"
                        cursor = database.rawQuery(
                            sql,
                            arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid())
                        )
                    }

                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor?.moveToFirst()
                        return cursor?.getInt(0) ?: 0
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DBCommonStarImpl.getTag(), e)
                } catch (e: Throwable) {
                    return 0
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                return 0
            }
        }

        /**
         * Applies a sync payload for uid in one transaction. Each entry except "_ver" becomes one
         * replaced row. The key splits on "_" into module, dtype and statement key, each with "#"
         * turned back into "_". The value splits on "|" into a first part used as modify_time and
         * a last part whose text before "_" is the score. For key "bdc_d1_w#1" and value "100|3_x"
         * the row has module "bdc", dtype "d1", key "w_1", score "3", modify_time "100" and state
         * 0.
         */
        fun handleStarSyncData(uid: String, module: String, data: JSONObject) {
            synchronized(DBCommonStarImpl) {
                WelderexLogApi.error(
                    DBCommonStarImpl.getTag(),
                    "handlerStarStatementSetForSyncData()-> $data"
                )
                var database: SQLiteDatabase? = null
                try {
                    database = AppDBApi.getDatabase(true)
                    database?.beginTransaction()

                    for (key in data.keys()) {
                        val value = data.getString(key)
                        // Entries with an empty key or value are skipped and leave the table
                        // unchanged.
                        if (key.isEmpty() || value.isNullOrEmpty()) {
                            continue
                        }

                        if (key == "_ver") {
                            // The version is the text after the first "|" at index 6 or later; for
                            // "abcdef|v2" it is "v2". With no such "|", indexOf gives -1 and the
                            // whole value is kept.
                            val ver = value.substring(value.indexOf("|", 6) + 1)
                            AppDaoDataVersionImpl.saveDataVersion(uid, module, ver)
                            continue
                        }

                        val tmp1 = key.split("_")
                        val tmp2 = value.split("|")
                        val time = tmp2.first()
                        val score = tmp2.lastOrNull()?.split("_")
                        val sql =
                            "replace into table_star_statement (uid,key,module,dtype,score,state,modify_time) VALUES(?,?,?,?,?,?,?);"
                        database?.execSQL(
                            sql,
                            arrayOf(
                                uid,
                                tmp1.getOrNull(2)?.replace("#", "_"),
                                tmp1.getOrNull(0)?.replace("#", "_"),
                                tmp1.getOrNull(1)?.replace("#", "_"),
                                score?.getOrNull(0),
                                0,
                                time
                            )
                        )
                    }
                    // Every row of uid whose state is not 0 is set to 0. All of that user's rows
                    // end with state 0, not only the rows in this payload.
                    database?.execSQL(
                        "update table_star_statement set state=? where uid=? and state!=?;",
                        arrayOf(0, uid, 0)
                    )
                    // Success is marked only after every statement ran. An exception anywhere
                    // leaves the transaction unmarked when the finally block passes the database
                    // to commitTransaction.
                    database?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(DBCommonStarImpl.getTag(), e)
                } finally {
                    WelderexAppDBApi.commitTransaction(database)
                }
            }
        }

        /**
         * Looks for a row of the current user that matches module, dtype and key. The cursor is
         * closed explicitly on each path, and any failure is logged as result false and returns
         * false.
         */
        fun isStarStatementExists(
            module: String,
            dtype: String,
            statementKey: String
        ): Boolean {
            synchronized(DBCommonStarImpl) {
                var cursor: Cursor? = null
                //防止重复统计的条件：uid、dtype、module、statementKey
                try {
                    BaseApplication.getApplication2()
                    val database = AppDBApi.getDatabase(true)
                    if (database != null) {
                        val sql =
                            "select * from table_star_statement where uid=? and dtype=? and module=? and key=?;"
                        cursor = database.rawQuery(
                            sql,
                            arrayOf(
                                WelderexAppAccountApi.getCurrentLoginUserUid(),
                                dtype,
                                module,
                                statementKey
                            )
                        )
                    }
                    val result = WelderexAppDBApi.isCursorNotEmpty(cursor)
                    WelderexAppDBApi.closeCursor(cursor)
                    WelderexLogApi.nLog(
                        DBCommonStarImpl.getTag() + " isContainsThe() uid: ${WelderexAppAccountApi.getCurrentLoginUserUid()}" +
                                " dtype: $dtype key: $statementKey result: $result"
                    )
                    return result
                } catch (e: Exception) {
                    WelderexLogApi.exception(DBCommonStarImpl.getTag(), e)
                    WelderexAppDBApi.closeCursor(cursor)
                } catch (e: Throwable) {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                WelderexLogApi.nLog(
                    DBCommonStarImpl.getTag() + " isContainsThe() uid: ${WelderexAppAccountApi.getCurrentLoginUserUid()}" +
                            " dtype: $dtype key: $statementKey result: false"
                )
                return false

            }
        }
    }

}
