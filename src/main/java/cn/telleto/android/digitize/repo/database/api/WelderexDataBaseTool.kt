/*
 * Guards schema changes by running a caller-supplied SQL statement only when the target table
 * exists and lacks the named field. Any exception is logged and swallowed.
 */
package cn.telleto.android.digitize.repo.database.api

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class WelderexDataBaseTool {

    companion object {
        val TAG by lazy { "WelderexDataBaseTool" }

        /**
         * 动态执行 sql
         * @param wdb 数据库连接
         * @param tableName 需要更改的表名
         * @param fieldName 需要更改的字段名
         * @param sql 执行的 sql
         */
        fun runMigrationIfNeeded(wdb: SQLiteDatabase?, tableName: String, fieldName: String, sql: String) {
            try {
                if (wdb != null && tableName.isNotEmpty() && fieldName.isNotEmpty() && sql.isNotEmpty()) {
                    // 如果表存在，并且指定的字段在表中不存在，才执行更新
                    if (WelderexAppDBApi.isTableExist(
                            wdb,
                            tableName
                        ) && !WelderexAppDBApi.isFieldExist(
                            wdb, tableName, fieldName
                        )
                    ) {
                        // The field check runs first, so when sql adds that same field, repeat
                        // calls are harmless. With tableName "t", fieldName "age" and sql adding
                        // column age, the first call runs the statement, and later calls skip it
                        // once the column exists.
                        wdb.execSQL(sql)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    TAG,
                    e
                )
            }
        }
    }
}
