/*
 * Writes a user's collected words and keeps their category rows in step: each add or removal of a
 * row in table_scb_word_new is followed by an UPDATE that stamps the matching
 * table_scb_categoery_new row (same uid, type, fid) with a fresh time and state 2. The batch save
 * runs in one transaction. The single save and the removal go through DatabaseExtensions one
 * statement at a time. All three methods are synchronized on this object, so they never overlap
 * within one process.
 */
package com.welderex.collection.repo

import android.annotation.SuppressLint
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

/**
 * 词/分类保存类（写）
 */
@SuppressLint("Range")
object DaoCollectionWordOps {

    /**
     * 保存收藏单词（批量事务）
     */
    @Synchronized
    fun replaceWords(uid: String, type: Int, fid: Int, uwids: List<String>): Boolean {
        // An empty list writes nothing, not even the category time, and reports false.
        if (uwids.isEmpty()) return false
        return try {
            // If getDatabase returns null, nothing is written and the method returns false.
            val db = AppDBApi.getDatabase(true) ?: return false
            try {
                WelderexLogApi.dLog("[db] transaction()")
                // Everything up to setTransactionSuccessful is one unit. If any REPLACE or the
                // category UPDATE throws, that call is skipped and endTransaction in finally rolls
                // every row back. The exception then reaches the outer catch, which returns false.
                db.beginTransaction()
                for (uwid in uwids) {
                    // getTs is called again for every row and once more for the category update;
                    // state is stored as the string "2".
                    val args = arrayOf(
                        uid, uwid, type.toString(), fid.toString(),
                        WelderexAppEnvApi.getTs(), "2"
                    )
                    // REPLACE inserts the row, or replaces a row that conflicts with a unique key
                    // of the table, so saving an existing word again overwrites its time and
                    // state.
                    db.execSQL(
                        """
            REPLACE INTO table_scb_word_new
            (uid, uwid, type, fid, modify_time, state) VALUES (?, ?, ?, ?, ?, ?)
        """, args
                    )
                }
                // 更新分类时间
                db.execSQL(
                    """
            UPDATE table_scb_categoery_new
            SET modify_time = ?, state = ?
            WHERE uid = ? AND type = ? AND fid = ?
        """,
                    arrayOf(WelderexAppEnvApi.getTs(), "2", uid, type.toString(), fid.toString())
                )
                // Success is marked only after the category UPDATE, so the words and the category
                // time commit together or not at all. The UPDATE matches no row, and creates none,
                // when the category does not exist.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                WelderexLogApi.dLog("[db] endTransaction()")
            }
            // Reached only when the transaction ended without an exception.
            true
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoCollectionWordOps", e)
            false
        }
    }

    /**
     * 保存单个收藏单词
     */
    @Synchronized
    fun replaceWord(type: Int, fid: Int, uid: String, uwid: String) {
        // There is no transaction here. The word write and the category write are separate; a
        // failed word write throws, so the category is not updated.
        try {
            // One timestamp is taken and shared by the word row and the category row, so both
            // carry the same modify_time.
            val ts = WelderexAppEnvApi.getTs()
            val args = arrayOf(
                uid,
                uwid,
                type.toString(),
                fid.toString(),
                ts.toString(),
                "2"
            )
            // 更新词单词
            DatabaseExtensions.executeSql(
                """
            REPLACE INTO table_scb_word_new
            (uid, uwid, type, fid, modify_time, state) VALUES (?, ?, ?, ?, ?, ?)
        """, args
            )
            // 更新分类时间
            DatabaseExtensions.executeUpdate(
                """
            UPDATE table_scb_categoery_new
            SET modify_time = ?, state = ?
            WHERE uid = ? AND type = ? AND fid = ?
        """,
                arrayOf(
                    ts.toString(),
                    "2",
                    uid, type.toString(), fid.toString()
                )
            )
        } catch (e: Exception) {
            // Errors are logged and swallowed, and callers get no result. The category UPDATE goes
            // through executeUpdate, which catches its own failures, so those never reach this
            // catch.
            WelderexLogApi.exception("DaoCollectionWordOps", e)
        }
    }

    /**
     * 删除收藏单词
     */
    @Synchronized
    fun removeWord(type: Int, fid: Int, uid: String, uwid: String) {
        try {
            // 查询当前状态
            val cursor = DatabaseExtensions.queryInt(
                """
            SELECT state FROM table_scb_word_new
            WHERE uid = ? AND type = ? AND fid = ? AND uwid = ?
        """,
                arrayOf(uid, type.toString(), fid.toString(), uwid)
            )
            // queryInt gives null when no row matches, the database is missing or the query fails.
            // All of those become -1 and take the delete path.
            val state = cursor ?: -1
            val ts = WelderexAppEnvApi.getTs()

            // A missing row (-1) or state 1 is removed outright. Any other state is kept and
            // marked state 3 with a new time. Example: a row with state 2 becomes state 3, while a
            // row with state 1 is deleted.
            if (state < 0 || state == 1) {
                // 直接删除
                DatabaseExtensions.executeSql(
                    """
            DELETE FROM table_scb_word_new
            WHERE uid = ? AND type = ? AND fid = ? AND uwid = ?
        """, arrayOf(uid, type.toString(), fid.toString(), uwid)
                )
            } else {
                DatabaseExtensions.executeSql(
                    """
            UPDATE table_scb_word_new
            SET modify_time = ?, state = ?
            WHERE uid = ? AND type = ? AND fid = ? AND uwid = ?
        """,
                    arrayOf(ts.toString(), "3", uid, type.toString(), fid.toString(), uwid)
                )
            }

            // Runs on both paths and stamps the category with state 2. Its 0/1 result is ignored,
            // so a failure here is silent.
            DatabaseExtensions.executeUpdate(
                """
            UPDATE table_scb_categoery_new
            SET modify_time = ?, state = ?
            WHERE uid = ? AND type = ? AND fid = ?
        """,
                arrayOf(ts.toString(), "2", uid, type.toString(), fid.toString())
            )
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoCollectionWordOps", e)
        }
    }
}
