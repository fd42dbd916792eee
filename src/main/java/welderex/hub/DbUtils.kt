/*
 * Groups SQLite helpers under DbHelper. Database handles come from the application's openDatabase
 * holder, and the transaction and SQL helpers catch every exception, log it under TAG, and report
 * failure by returning false or nothing rather than throwing.
 */
package welderex.hub

import android.database.sqlite.SQLiteDatabase
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

/**
 * 数据库操作工具类
 */
object DbUtils {

    val TAG by lazy { DbUtils::class.java.simpleName }

    object DbHelper {
        /**
         * 获取有效的数据库句柄
         */
        fun getDatabase(writable: Boolean): SQLiteDatabase? {
            val applicationInstance = AppBaseApplication.requireApplication()
            return if (writable) {
                applicationInstance.openDatabase.value.writableDatabase
            } else {
                applicationInstance.openDatabase.value.readableDatabase
            }
        }

        /**
         * 安全的事务结束
         */
        fun endTransactionSafely(database: SQLiteDatabase?) {
            try {
                if (database == null) {
                    return
                }
                // Checking inTransaction first means endTransaction is only called while a
                // transaction is open; a null database is simply ignored.
                if (database.inTransaction()) {
                    database.endTransaction()
                }
            } catch (exception: Exception) {
                WelderexLogApi.exception(TAG, exception)
            }
        }

        /**
         * 执行sql，第二条sql可为空
         */
        fun execSqlPair(database: SQLiteDatabase?, sql: String?, indexSql: String?): Boolean {
            try {
                if (database == null) {
                    return false
                }
                // A null sql throws NullPointerException here, which the catch turns into a false
                // result. An empty sql is skipped, so indexSql can still run on its own.
                if (sql!!.isNotEmpty()) {
                    database.execSQL(sql)
                }
                if (!indexSql.isNullOrEmpty()) {
                    database.execSQL(indexSql)
                }
                // True means every non-empty statement ran. If sql succeeds and indexSql fails,
                // the first statement's effect stays and false is returned.
                return true
            } catch (exception: Exception) {
                WelderexLogApi.exception(TAG, exception)
            }
            return false
        }

        /**
         * 将列表转换换为"('a','b','c')"形式
         */
        fun joinQuotedList(list: ArrayList<String?>?): String? {
            if (list == null) {
                return null
            }
            // Null and empty items are skipped, e.g. ["a", null, "b"] gives "('a','b')". The
            // length check removes the trailing comma only when at least one item was appended, so
            // a list with nothing usable gives "()".
            val sb = StringBuilder("(")
            for (w in list) {
                if (w.isNullOrEmpty()) {
                    continue
                }
                sb.append("'").append(w).append("',")
            }
            if (sb.length > 1) {
                sb.deleteCharAt(sb.length - 1)
            }
            sb.append(")")
            return sb.toString()
        }
    }
}
