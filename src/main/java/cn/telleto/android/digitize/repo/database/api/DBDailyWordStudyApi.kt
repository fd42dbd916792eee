/*
 * Tracks today's daily-word study rows in table_daily_words_study_info for the fixed dtype
 * "10035". updateDailyWordStudyTime stamps a row's modify_time, and getDailyWordStudyCount counts
 * today's rows of a type whose modify_time is not 0. Both match zero_time against today's start in
 * milliseconds, passed as a string.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoDailyWordStudyImpl
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class DBDailyWordStudyApi {
    companion object {
        /**
         * A null type fails at the non-null assertion before the try, so that exception reaches
         * the caller. Query failures are logged and give 0. This read takes no lock.
         */
        fun getDailyWordStudyCount(type: Int?): Int {
            val typeValue: Int = type!!
            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication2()
                val database = AppDBApi.getDatabase(false)
                if (database != null) {
                    cursor = database.rawQuery(
                        "select count(*) FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? and modify_time!=?;",
                        arrayOf(
                            LocalTimeUtil.getTodayStartMillis().toString(),
                            typeValue.toString(),
                            "10035",
                            "0"
                        )
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    return cursor.getInt(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoDailyWordStudyImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return 0
        }

        /**
         * Sets modify_time to the server time in seconds on today's row for this uwid and type.
         * Once that value is not 0, getDailyWordStudyCount counts the row. Null or empty arguments
         * return early, a call with no matching row changes nothing, and exceptions are logged.
         * The write runs under the DaoDailyWordStudyImpl lock.
         */
        fun updateDailyWordStudyTime(uwid: String?, type: Int?) {
            if (uwid == null || uwid.isEmpty() || type == null) {
                return
            }
            var database: SQLiteDatabase? = null
            synchronized(DaoDailyWordStudyImpl) {
                try {
                    BaseApplication.getApplication2()
                    database = AppDBApi.getDatabase(true)
                    val servertime = WelderexAppEnvApi.getServertime()
                    database?.execSQL(
                        "update table_daily_words_study_info set modify_time=? where zero_time=? and uwid=? and type = ? and dtype = ?",
                        arrayOf(
                            servertime / 1000,
                            LocalTimeUtil.getTodayStartMillis().toString(),
                            uwid,
                            type,
                            "10035"
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoDailyWordStudyImpl.TAG, e)
                }
            }
        }

    }
}
