/*
 * Reads and writes star score records in table_star_statement. Each query holds the
 * StarStatementManager monitor, so it is serialized with any other code that locks that object.
 * saveBdcStatement checks isContainsThe before adding a star, so a key already recorded is not
 * added again. The sum queries return 0 on an empty result or an exception. For sync,
 * getStarStatementSetForSync2 collects unsynced rows plus a _ver entry, and
 * saveStarStatementSetForSyncData writes server entries back in one transaction.
 */
package welderex.hub

import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import java.io.Closeable
import java.util.Calendar

import kotlin.PublishedApi
import kotlin.SinceKotlin

import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

object StarStatementDao {

    /**
     * 记录一次bdc星星，同一个key只记录一次
     */
    @JvmStatic
    fun saveBdcStatement(exerciseId: Int, isChinese: Boolean, uuid: String, uwid: String) {
        // The key joins uwid, 0 for Chinese or 1 otherwise, and the exercise id with '&'. For
        // example, uwid "w1", Chinese and exercise 5 give "w1&0&5".
        val keys = "$uwid&${if (isChinese) 0 else 1}&$exerciseId"
        // isContainsThe takes the module first, so "bdc" is matched as module and uuid as dtype,
        // for the current login user.
        if (!isContainsThe("bdc", uuid, keys)) {
            StarStatementManager.addDictationStar2(1, "bdc", uuid, keys)
        }
    }

    /**
     * 关闭closeable，关闭时的异常附加到cause上
     */
    @PublishedApi
    @SinceKotlin("1.1")
    @JvmStatic
    internal fun closeWithCause(closeable: Closeable?, cause: Throwable?) {
        // A null closeable is ignored. With no pending cause, a failure in close propagates.
        // Otherwise it is attached to cause as a suppressed exception, so the original exception
        // is the one that survives.
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }
    }

    /**
     * Builds the upload payload: rows whose uid column equals uuid and whose state is not "0" are
     * read into result by StarStatementSyncReader, then _ver is added. The uid parameter is used
     * only for the version lookup. Errors are logged, not thrown, and may leave result partly
     * filled.
     */
    @JvmStatic
    fun getStarStatementSetForSync2(uuid: String, uid: String): JSONObject {
        val result = JSONObject()
        synchronized(StarStatementManager) {
            val starSql = "select * from table_star_statement where uid=? and state!=?;"
            var cursor: Cursor? = null
            try {
                val reader = BaseApplication.getInstance().getDatabase(false)
                cursor = reader?.rawQuery(starSql, arrayOf(uuid, "0"))
                WelderexAppDBApi.safeQuery(cursor, StarStatementSyncReader(result))
                val ts = WelderexAppEnvApi.getTs()
                val version = SyncVersionStore.getStarStatementVer(uuid, uid)
                // A non-empty stored version without '|' is prefixed with the current ts, so ts
                // 100 and version "12" give "100|12". A version that already contains '|', or an
                // empty one, is sent unchanged.
                result.put("_ver",if (!version.isNullOrEmpty() && !version.contains("|")) "$ts|$version" else version)
            } catch (e: Exception) {
                WelderexLogApi.exception(StarStatementManager.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            WelderexLogApi.error(StarStatementManager.TAG, "getStarStatementSetForSync()-> $result")
        }
        return result
    }

    /**
     * Sums score for the current login user. The total stays 0 when the database is null, the
     * cursor is empty, or the query throws.
     */
    @JvmStatic
    fun getStarTotalCount2(): Int {
        var totalCount = 0
        synchronized(StarStatementManager) {
            // This uid is only logged; the query asks the account API for the uid again.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            WelderexLogApi.nLog("${StarStatementManager.TAG} getStarTotalCount() uid: $uid")
            val sql = "select sum(score) as scoreTotal from table_star_statement where uid=?;"
            var cursor: Cursor? = null
            try {
                val reader = BaseApplication.getInstance().openDatabase(true)
                cursor = reader?.rawQuery(sql, arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid()))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor?.moveToFirst()
                    totalCount = cursor?.getInt(0) ?: 0
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(StarStatementManager.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
        return totalCount
    }

    /**
     * Same sum as getStarTotalCount2, limited to one dtype and module. The bound arguments are in
     * SQL order, uid, dtype, module, which is not the parameter order.
     */
    @JvmStatic
    fun getStarCountByModuleAndDtype(module: String, dtype: String): Int {
        var totalCount = 0
        synchronized(StarStatementManager) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            WelderexLogApi.nLog("${StarStatementManager.TAG} getStarCountByDtype() uid: $uid dtype = $dtype")
            val sql = "select sum(score) as scoreTotal from table_star_statement where uid=? and dtype=? and module=?;"
            var cursor: Cursor? = null
            try {
                val reader = BaseApplication.getInstance().openDatabase(true)
                cursor = reader?.rawQuery(sql, arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(),dtype, module))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor?.moveToFirst()
                    totalCount = cursor?.getInt(0) ?: 0
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(StarStatementManager.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
        return totalCount
    }

    /**
     * Sums today's score for the given dtype, with the module always fixed to "bdc".
     */
    @JvmStatic
    fun getStarCountTodayByDtype(dtype: String): Int {
        var totalCount = 0
        synchronized(StarStatementManager) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            WelderexLogApi.nLog("${StarStatementManager.TAG} getStarCountByDtype() uid: $uid dtype = $dtype")
            val curTime = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = curTime
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.MILLISECOND] = 0
            // This is the start of the current local day in seconds, and modify_time is compared
            // in seconds. If that start is 1,000,000, the range is 1,000,000 < t < 1,086,400, so a
            // row stamped exactly at the start of the day is not counted.
            val minute = calendar.timeInMillis / 1000
            val maxMinute = minute + 24 * 60 * 60
            var sql = "select sum(score) as scoreTotal from table_star_statement where uid=? and dtype=? and module=? and modify_time<$maxMinute and modify_time>$minute;"

            var cursor: Cursor? = null
            try {
                val reader = BaseApplication.getInstance().openDatabase(true)
                cursor = reader?.rawQuery(sql, arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), dtype, "bdc"))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor?.moveToFirst()
                    totalCount = cursor?.getInt(0) ?: 0
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(StarStatementManager.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
        return totalCount
    }

    /**
     * Returns true when at least one row of the current user matches module = path, dtype and key.
     * An exception is logged and gives false. The log in finally runs after the cursor is closed,
     * and the return happens while the lock is still held.
     */
    @JvmStatic
    fun isContainsThe(path: String, dtype: String, key: String): Boolean {
        synchronized(StarStatementManager) {
            var result = false
            var cursor: Cursor? = null
            try {
                // 检查是否存在
                val sql = "select * from table_star_statement where uid=? and dtype=? and module=? and key=?;"
                val reader = BaseApplication.getInstance().openDatabase(true)
                cursor = reader?.rawQuery(sql, arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), dtype, path, key))
                result = WelderexAppDBApi.isCursorNotEmpty(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(StarStatementManager.TAG, e);
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                WelderexLogApi.nLog("${StarStatementManager.TAG} isContainsThe() uid: ${WelderexAppAccountApi.getCurrentLoginUserUid()} dtype: $dtype key: $key result: $result")
            }
            return result
        }
    }

    /**
     * Applies a server payload. Each key other than _ver is "module_dtype_id", with '#' standing
     * for '_' inside a part, and each value is "modifyTime|score_...".
     */
    @JvmStatic
    fun saveStarStatementSetForSyncData(uuid: String, uid: String, result: JSONObject) {
        synchronized(StarStatementManager) {
            WelderexLogApi.error(StarStatementManager.TAG, "handlerStarStatementSetForSyncData()-> $result")
            var wordDb: SQLiteDatabase? = null
            try {
                wordDb = TableSchemaHelper.openDatabase(true)
                wordDb?.beginTransaction()
                // replace into overwrites any row that clashes on a unique constraint of the
                // table; otherwise it inserts a new row.
                val starSql = "replace into table_star_statement (uid,key,module,dtype,score,state,modify_time) VALUES(?,?,?,?,?,?,?);"
                for (key in result.keys()) {
                    val value = result.getString(key);
                    if (key.isNullOrEmpty() || value.isNullOrEmpty()) {
                        continue
                    } else if (key == "_ver") {
                        // Only the text after the first '|' is stored, so "100|12" stores "12".
                        // Without a '|', indexOf gives -1 and the whole value is kept.
                        val version = value.substring(value.indexOf("|") + 1)
                        SyncVersionStore.setStarStatementVer(uuid, uid, version)
                    } else {
                        // Example: key "bdc_a#b_7" with value "100|3_x" gives module "bdc", dtype
                        // "a_b", id "7", modify_time "100" and score "3". A value with no '|'
                        // yields one part, so "5" becomes both modify_time and score. Missing key
                        // parts are bound as null.
                        val fields = key.split("_")
                        val vs = value.split("|")
                        val modifyTime = vs.first()
                        val s = vs.lastOrNull()?.split("_")
                        val module = fields.getOrNull(0)?.replace("#", "_")
                        val dtype = fields.getOrNull(1)?.replace("#", "_")
                        val id = fields.getOrNull(2)?.replace("#", "_")
                        val score = s?.getOrNull(0)
                        // 默认state为0表示同步完成
                        val state = 0
                        // Server rows are stored under uuid with state 0, so the next upload does
                        // not send them back.
                        wordDb?.execSQL(starSql, arrayOf(uuid, id, module, dtype, score, state, modifyTime));
                    }
                }
                // 同步数据完成后，将需要发送的数据重置为同步完成
                wordDb?.execSQL("update table_star_statement set state=? where uid=? and state!=?;", arrayOf(0, uuid, 0))
                // This line runs only if every statement succeeded. An exception skips it, so
                // commitTransaction in finally gets a transaction that was never marked
                // successful.
                wordDb?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(StarStatementManager.TAG, e);
            } finally {
                WelderexAppDBApi.commitTransaction(wordDb)
            }
        }
    }
}
