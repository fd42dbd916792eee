/*
 * Wraps common database calls so callers get simple values. Writes use the writable database and
 * reads use the readable one, and every cursor opened here is closed in a finally block.
 * executeSql lets failures propagate. The other helpers turn them into 0, false or null, and all
 * of them except executeUpdate log the failure.
 */
package com.welderex.collection.repo

import android.database.Cursor
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

/**
 * 基础数据库操作扩展
 */
object DatabaseExtensions {
    /**
     * 执行SQL语句（用于可能抛出异常的场景）
     */
    fun executeSql(sql: String, args: Array<out String?>) {
        // Exceptions are not caught here; they reach the callers, whose own catch blocks log SQL
        // failures. A null database is a silent no-op.
        WelderexAppDBApi.getDatabase(true)?.execSQL(sql, args)
    }

    /**
     * 执行更新语句
     * @return 1表示成功，0表示失败
     */
    fun executeUpdate(sql: String, args: Array<out String?>): Int {
        return try {
            // Returns 1 whenever execSQL does not throw; failures are swallowed and not logged.
            WelderexAppDBApi.getDatabase(true)?.execSQL(sql, args)
            1
        } catch (_: Exception) {
            0
        }
    }

    /**
     * 检查记录是否存在（分类）
     */
    fun existsCategory(args: Array<out String?>): Boolean {
        var cursor: android.database.Cursor? = null
        return try {
            // Arguments bind in the order uid, type, name. Rows with state 3 are left out, so a
            // category marked that way counts as absent.
            cursor = WelderexAppDBApi.getDatabase(false)?.rawQuery(
                "SELECT 1 FROM table_scb_categoery_new WHERE uid = ? AND type = ? AND name = ? AND state != 3 LIMIT 1",
                args
            )
            cursor?.let {
                if (it.moveToFirst() && it.columnCount > 0) {
                    // The query selects the constant 1, so any returned row yields a non-null
                    // string and therefore true.
                    it.getString(0) != null
                } else {
                    false
                }
            } ?: false
        } catch (e: Exception) {
            WelderexLogApi.exception("DatabaseExtensions", e)
            false
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
    }

    /**
     * 安全查询单个整数值
     */
    fun queryInt(sql: String, args: Array<out String?>): Int? {
        var cursor: android.database.Cursor? = null
        return try {
            cursor = WelderexAppDBApi.getDatabase(false)?.rawQuery(sql, args)
            cursor?.let {
                if (it.moveToFirst() && it.columnCount > 0) {
                    // Only the first column of the first row is read; further rows are ignored.
                    it.getInt(0)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DatabaseExtensions", e)
            null
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
    }

    /**
     * 安全获取字符串字段
     */
    fun Cursor.getStringColumn(columnName: String): String? {
        val index = getColumnIndex(columnName)
        // getColumnIndex yields -1 for an unknown column name, which maps to null here. The cursor
        // must already sit on a row. As member extensions, these helpers need DatabaseExtensions
        // in scope as a receiver.
        return if (index >= 0) getString(index) else null
    }

    /**
     * 安全获取整数字段
     */
    fun Cursor.getIntColumn(columnName: String): Int? {
        val index = getColumnIndex(columnName)
        return if (index >= 0) getInt(index) else null
    }
}
