/*
 * Two database helpers with fixed outcomes: execSqlUnsupported throws
 * UnsupportedOperationException for any arguments, and isDatabaseOpen returns false for any
 * database.
 */
package welderex.hub

import android.annotation.SuppressLint

import androidx.sqlite.db.SupportSQLiteDatabase

fun execSqlUnsupported(
    db: SupportSQLiteDatabase,
    sql: String,
    @SuppressLint("ArrayReturn") args: Array<Any?>?
) {
    throw UnsupportedOperationException()
}

fun isDatabaseOpen(db: SupportSQLiteDatabase): Boolean = false
