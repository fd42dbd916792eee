/*
 * Reads and writes today's rows in table_daily_words_study_info, and adds two log helpers that
 * prefix their tags. countTodayStudy counts today's rows whose modify_time is not "0".
 * updateStudyTime stamps modify_time on one uwid's row for today, which makes that row countable
 * by the first function. Both key "today" by local midnight in milliseconds. Both bind the
 * caller's dtype to the type column and the fixed "10035" to the dtype column, and both log and
 * swallow exceptions.
 */
package welderex.hub

import android.database.Cursor
import android.util.Log

import cn.telleto.android.digitize.app.BaseApplication

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import java.util.Calendar

import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * The tag is joined after a fixed prefix by ComposeHelpers.concat; logError and logInfo pass every
 * tag through it.
 */
fun securityTag(tag: String?): String = ComposeHelpers.concat("SecurityComp10200300: ", tag)

fun logError(tag: String?, msg: String?) {
    Log.e(securityTag(tag), msg)
}

fun logInfo(tag: String?, msg: String?) {
    Log.i(securityTag(tag), msg)
}

/**
 * Returns 0 for a null dtype, a failed query or any exception; otherwise it returns the count from
 * the single count(*) row.
 */
fun countTodayStudy(dtype:Int?):Int {
    if(dtype==null){
        return 0
    }
    var ret = 0
    var cursor: Cursor? = null
    try {
        val db: SQLiteDatabase? = BaseApplication.application.openDatabase(false)
        if (db != null) {
            val query =
                "select count(*) FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? and modify_time!=?;"
            // Midnight of the current day
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            // Zeroing hour, minute, second and millisecond gives the start of the local day: a
            // call at 15:42:10.500 yields the millis of 00:00:00.000 that day, and only rows whose
            // zero_time holds exactly that value match.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // The order follows the placeholders: zero_time, type (the caller's dtype), dtype
            // (fixed "10035"), then the modify_time value that is excluded.
            val args = arrayOf(
                calendar.timeInMillis.toString(),
                dtype.toString(),
                "10035",
                "0"
            )
            cursor = db.rawQuery(query, args)
        }
        // When db is null the cursor stays null and is passed to this check; the finally block
        // hands the cursor to closeCursor on every path.
        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
            cursor!!.moveToFirst()
            ret = cursor.getInt(0)
        }
    } catch (e: Exception) {
        WelderexLogApi.exception(LogTagHolder.TAG, e)
    } finally {
        WelderexAppDBApi.closeCursor(cursor)
    }
    return ret
}

fun updateStudyTime(dtype:Int?,uwid:String?) {
    if (uwid.isNullOrEmpty() || dtype==null) {
        return
    }
    // Locking on LogTagHolder serializes updates from callers that lock the same object;
    // countTodayStudy reads without this lock.
    synchronized(LogTagHolder) {
        try {
            val db: SQLiteDatabase? = BaseApplication.application.openDatabase(true)
            val servertime = WelderexAppEnvApi.servertime
            if (db != null) {
                // Midnight of the current day
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                // modify_time gets servertime divided by 1000 with integer division, so
                // 1700000000123 becomes 1700000000; a servertime below 1000 writes 0, and
                // countTodayStudy then does not count that row.
                val whereArgs = arrayOf<Any>(
                    servertime / 1000,
                    calendar.timeInMillis.toString(),
                    uwid,
                    dtype,
                    "10035"
                )
                // Only the row matching today's zero_time, the given uwid, type and the fixed
                // dtype is changed; nothing is inserted when no row matches.
                db.execSQL("update table_daily_words_study_info set modify_time=? where zero_time=? and uwid=? and type = ? and dtype = ?", whereArgs)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTagHolder.TAG, e)
        }
    }
}
