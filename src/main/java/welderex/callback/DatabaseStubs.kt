/*
 * Gives fixed answers for two database capability checks: raw SQL on a connection always throws,
 * and write-ahead logging is always reported as off.
 */
package welderex.callback

import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseStubs {
    // Per-connection SQL is not supported by default.
    @JvmStatic
    fun execSql(database: SupportSQLiteDatabase, sql: String, params: Array<Any?>?) {
        throw UnsupportedOperationException()
    }

    @JvmStatic
    fun isWriteAheadEnabled(database: SupportSQLiteDatabase): Boolean {
        return false
    }
}
