/*
 * Keeps global search history in table_history, with one row per uid and uwid. saveSearchHistory
 * inserts a new row with state 1 or updates an existing one to state 2, and writes gtype "10010"
 * in both cases. clearSearchHistory copies rows held under uid "0" to a given uid, skipping uwids
 * that uid already has, and then deletes every uid "0" row in one transaction. Both methods are
 * synchronized on the companion object and log exceptions instead of throwing them.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 全球化搜索历史访问类
 */
@StabilityInferred(parameters = 1)
class DaoSearchHistoryImpl {

    companion object {

        /**
         * Log tag used by both catch blocks.
         */
        val tag by lazy {
            "DaoSearchHistoryImpl"
        }

        /**
         * 保存搜索历史
         */
        @Synchronized
        fun saveSearchHistory(uid: String, uwid: String, dtype: String?, extra: String?) {
            // Runs without a transaction: the lookup and the write are separate statements, and
            // @Synchronized only stops calls to this companion's synchronized methods from
            // interleaving.
            try {
                var cur: Cursor? = null
                BaseApplication.getInstance()
                val db = AppDBApi.getDatabase(true)
                if (db != null) {
                    cur = db
                        .rawQuery(
                            "select * from table_history"
                                + " where uid=?"
                                + " and uwid=?;",
                            arrayOf(uid, uwid)
                        )
                }
                // Existing row: dtype is overwritten, possibly with null, and the row gets state 2
                // and a fresh modify_time. In both branches the cursor is closed before the write.
                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    WelderexAppDBApi.closeCursor(cur)
                    db
                        ?.execSQL(
                            "update table_history"
                                + " set dtype=?,"
                                + " gtype=?,"
                                + " modify_time=?,"
                                + " state=?"
                                + " where uid=?"
                                + " and uwid=?;",
                            arrayOf(
                                dtype,
                                "10010",
                                WelderexAppEnvApi.getTs(),
                                2,
                                uid, uwid
                            )
                        )
                } else {
                    // No row for this uid and uwid yet: a new row is written with state 1 and the
                    // current timestamp.
                    WelderexAppDBApi.closeCursor(cur)
                    db
                        ?.execSQL(
                            "REPLACE INTO table_history"
                                + " (uid,uwid,dtype,"
                                + "gtype,state,"
                                + "modify_time)"
                                + " VALUES(?,?,?,?,?,?);",
                            arrayOf(
                                uid,
                                uwid,
                                dtype,
                                "10010",
                                1,
                                WelderexAppEnvApi.getTs()
                            )
                        )
                }
            } catch (e: Exception) {
                // Errors are logged only; the caller is not told that the save failed.
                WelderexLogApi.exception(tag, e)
            }
        }

        /**
         * 将game uid下一致的数据同步到目标uid下
         */
        @Synchronized
        fun clearSearchHistory(uid: String) {
            // Selects every uid "0" row whatever its state; no state filter is applied here.
            var gamedb: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                BaseApplication.getInstance()
                AppDBApi.getDatabase(true)?.let { odb ->
                    db = odb
                    gamedb = db?.rawQuery("select * from table_history where uid=?;", arrayOf("0"))
                }
                // The transaction starts after the source query, so the copies and the final
                // delete run in one transaction.
                db?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(gamedb)) {
                    // The result of moveToFirst is not checked; the loop depends on
                    // isCursorNotEmpty having found rows.
                    gamedb?.moveToFirst()
                    while (!gamedb?.isAfterLast!!) {
                        val uwid =
                            gamedb?.getString(gamedb?.getColumnIndex("uwid")!!)
                        val dtype =
                            gamedb?.getString(gamedb?.getColumnIndex("dtype")!!)
                        val gtype =
                            gamedb?.getString(gamedb?.getColumnIndex("gtype")!!)
                        val mt =
                            gamedb?.getLong(gamedb?.getColumnIndex("modify_time")!!)
                        val state =
                            gamedb?.getInt(gamedb?.getColumnIndex("state")!!)

                        var cur: Cursor? = null
                        if (db != null) {
                            cur = db
                                ?.rawQuery(
                                    "select * from table_history"
                                        + " where uid=?"
                                        + " and uwid=?;",
                                    arrayOf(uid, uwid!!)
                                )
                        }
                        // A uid "0" row is copied only if the target uid has no row with that
                        // uwid. The copy keeps its dtype, modify_time and state, but gtype is
                        // always written as "10010" and not the value read above. A null uwid
                        // makes !! throw before this point.
                        if (!WelderexAppDBApi.isCursorNotEmpty(cur) && db != null) {
                            db
                                ?.execSQL(
                                    "replace into table_history("
                                        + "uid,"
                                        + "uwid,"
                                        + "dtype,"
                                        + "gtype,"
                                        + "modify_time,"
                                        + "state)"
                                        + " values (?,?,?,?,?,?);",
                                    arrayOf(uid, uwid, dtype, "10010", mt, state)
                                )
                        }
                        WelderexAppDBApi.closeCursor(cur)
                        gamedb?.moveToNext()
                    }

                    // 清除游客所有搜索历史
                    db?.execSQL("delete from table_history where uid=?;", arrayOf("0"))
                }
                // Reached only when the loop and the delete ran without throwing.
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                // The source cursor and the transaction are both handled here on every path.
                WelderexAppDBApi.closeCursor(gamedb)
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
