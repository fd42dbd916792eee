/*
 * Records and queries which uwids the current user learned per source in table_learning_info.
 * saveLearningInfo keeps one row per uid, source, uwid and day start: it inserts the row on the
 * first call and refreshes it on later calls that day. The two readers look across all days. Every
 * method stores or matches uwid with "_" replaced by "#", so lookups only find rows written in
 * that form.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoCommonStudyImpl
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

class DBCommonStudyApi {
    companion object {
        fun saveLearningInfo(source: String, uwid: String) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // uwid is stored with "_" replaced by "#"
            val dbUwid = uwid.replace("_", "#")
            // Only the read-then-write runs under the DaoCommonStudyImpl lock; the uid and
            // converted uwid are computed before it.
            synchronized(DaoCommonStudyImpl) {
                var cursor: Cursor? = null
                try {
                    BaseApplication.getApplication2()
                    val database = AppDBApi.getDatabase(true)
                    val ts = WelderexAppEnvApi.getTs()
                    // zero_time is today's start in seconds, so calls made on the same day reach
                    // the same row. The first call inserts status 1 and state 1; later calls set
                    // state 2 and refresh modify_time to the current ts.
                    val zeroTime = LocalTimeUtil.getTodayStartMillis() / 1000
                    if (database != null) {
                        cursor = database.rawQuery(
                            "select * from table_learning_info where uid=? and source=? and zero_time=? and uwid=?;",
                            arrayOf(uid, source, zeroTime.toString(), dbUwid)
                        )
                    }
                    if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        WelderexAppDBApi.closeCursor(cursor)
                        database?.execSQL(
                            "replace into table_learning_info(uid,source,uwid,status,zero_time,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                            arrayOf(uid, source, dbUwid, 1, zeroTime, 1, ts)
                        )
                    } else {
                        cursor!!.moveToFirst()
                        database?.execSQL(
                            "update table_learning_info SET status=?, modify_time=?, state=? where uid=? and source=? and zero_time=? and uwid=?;",
                            arrayOf(1, ts, 2, uid, source, zeroTime, dbUwid)
                        )
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCommonStudyImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
        }

        /**
         * Returns true if the user has a row for this source and uwid on any day. Null arguments
         * give false without a query, and failures are logged and give false. Unlike
         * saveLearningInfo, it takes no lock and calls getDatabase(false).
         */
        fun isLearningInfoExists(source: String?, uwid: String?): Boolean {
            if (source == null || uwid == null) {
                return false
            }
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val dbUwid = uwid.replace("_", "#")
            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication2()
                val database = AppDBApi.getDatabase(false)
                if (database != null) {
                    cursor = database.rawQuery(
                        "select * from table_learning_info where uid=? and source=? and uwid=?;",
                        arrayOf(uid, source, dbUwid)
                    )
                }
                return WelderexAppDBApi.isCursorNotEmpty(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCommonStudyImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return false
        }

        /**
         * Counts distinct stored uwids, so an uwid learned on three days counts once. A null
         * source gives 0, and failures are logged and give 0.
         */
        fun countLearnedUwids(source: String?): Int {
            if (source == null) {
                return 0
            }
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var count = 0
            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication2()
                val database = AppDBApi.getDatabase(false)
                if (database != null) {
                    cursor = database.rawQuery(
                        "select count(DISTINCT uwid) from table_learning_info where uid = ? and source = ?;",
                        arrayOf(uid, source)
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    count = cursor.getInt(0)
                }
                return count
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCommonStudyImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return 0
        }

    }
}
