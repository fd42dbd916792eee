/*
 * Wraps the org.sqlite.database.sqlite SQLiteDatabase so code written against androidx
 * SupportSQLiteDatabase can use it. Most members pass straight to mDelegate, and only query,
 * delete and update do work of their own. Queries run through rawQueryWithFactory, whose factory
 * lets the SupportSQLiteQuery bind its arguments into the compiled program through ProgramBinder.
 * delete and update build the SQL text themselves and bind their arguments by position on a
 * WelderexDBStatement.
 */
package org.sqlite.database.bridge

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteProgram
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.util.Pair
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.Locale

/**
 * Adapts SQLiteDatabase to the androidx SupportSQLiteDatabase interface, as WelderexDBStatement
 * does for statements.
 */
class WelderexDBDatabase(
    private val mDelegate: SQLiteDatabase
) : SupportSQLiteDatabase {

    /**
     * Each call compiles a fresh statement and wraps it in WelderexDBStatement, and the caller
     * owns the result.
     */
    override fun compileStatement(sql: String): SupportSQLiteStatement =
        WelderexDBStatement(mDelegate.compileStatement(sql))

    /**
     * Transactions are handed to the delegate unchanged, so each begin must be paired with an
     * endTransaction there, with setTransactionSuccessful called before it to commit.
     */
    override fun beginTransaction() = mDelegate.beginTransaction()

    override fun beginTransactionNonExclusive() = mDelegate.beginTransactionNonExclusive()

    override fun beginTransactionWithListener(transactionListener: SQLiteTransactionListener) =
        mDelegate.beginTransactionWithListener(transactionListener)

    override fun beginTransactionWithListenerNonExclusive(transactionListener: SQLiteTransactionListener) =
        mDelegate.beginTransactionWithListenerNonExclusive(transactionListener)

    override fun endTransaction() = mDelegate.endTransaction()

    override fun setTransactionSuccessful() = mDelegate.setTransactionSuccessful()

    override fun inTransaction(): Boolean = mDelegate.inTransaction()

    override val isDbLockedByCurrentThread: Boolean
        get() = mDelegate.isDbLockedByCurrentThread

    override fun yieldIfContendedSafely(): Boolean = mDelegate.yieldIfContendedSafely()

    override fun yieldIfContendedSafely(sleepAfterYieldDelayMillis: Long): Boolean =
        mDelegate.yieldIfContendedSafely(sleepAfterYieldDelayMillis)

    override var version: Int
        get() = mDelegate.version
        set(value) {
            mDelegate.version = value
        }

    override val maximumSize: Long
        get() = mDelegate.maximumSize

    override fun setMaximumSize(numBytes: Long): Long = mDelegate.setMaximumSize(numBytes)

    override var pageSize: Long
        get() = mDelegate.pageSize
        set(value) {
            mDelegate.pageSize = value
        }

    /**
     * The string overloads wrap the SQL in SimpleSQLiteQuery and end in the cancellable overload
     * without a cancellation signal.
     */
    override fun query(query: String): Cursor = query(SimpleSQLiteQuery(query))

    override fun query(query: String, bindArgs: Array<out Any?>): Cursor = query(SimpleSQLiteQuery(query, bindArgs))

    override fun query(query: SupportSQLiteQuery): Cursor = query(query, null)

    /**
     * The factory runs after the delegate has compiled the SQL, and bindTo then writes the query's
     * own arguments into that program. That is why an empty selectionArgs array is passed here.
     */
    override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor =
        mDelegate.rawQueryWithFactory({ _, masterQuery, editTable, sqLiteQuery ->
            query.bindTo(ProgramBinder(sqLiteQuery))
            // The cursor is built on the same program the arguments were just bound to.
            SQLiteCursor(masterQuery, editTable, sqLiteQuery)
        }, query.sql, arrayOf(), null, cancellationSignal)

    override fun insert(table: String, conflictAlgorithm: Int, values: ContentValues): Long =
        mDelegate.insertWithOnConflict(table, null, values, conflictAlgorithm)

    override fun delete(table: String, whereClause: String?, whereArgs: Array<out Any?>?): Int {
        // A null or empty whereClause deletes every row; for example, table notes gives "DELETE
        // FROM notes".
        val sql = "DELETE FROM $table" + if (whereClause.isNullOrEmpty()) "" else " WHERE $whereClause"
        val statement = compileStatement(sql)
        // whereArgs are bound by position to the ? marks in whereClause, and a null array binds
        // nothing.
        SimpleSQLiteQuery.bind(statement, whereArgs)
        // Returns the number of rows removed.
        return statement.executeUpdateDelete()
    }

    override fun update(
        table: String,
        conflictAlgorithm: Int,
        values: ContentValues,
        whereClause: String?,
        whereArgs: Array<out Any?>?
    ): Int {
        // The key order is fixed once here and used for both the SET list and the bind arguments,
        // so each ? receives its own column's value.
        val keys = values.keySet().toList()
        // conflictAlgorithm indexes CONFLICT_VALUES, so only 0 to 5 work and any other value
        // throws ArrayIndexOutOfBoundsException. For example, table t, conflict 5, keys a and b
        // and where id=? give "UPDATE OR REPLACE t SET a=?,b=? WHERE id=?".
        val sql = "UPDATE " + CONFLICT_VALUES[conflictAlgorithm] + table + " SET " +
            keys.joinToString(",") { "$it=?" } + if (whereClause.isNullOrEmpty()) "" else " WHERE $whereClause"
        // The SET values come first, followed by whereArgs, which matches the order of the ? marks
        // in the SQL.
        val bindArgs = keys.map { values.get(it) } + (whereArgs?.toList() ?: emptyList())
        val statement = compileStatement(sql)
        SimpleSQLiteQuery.bind(statement, bindArgs.toTypedArray())
        // Returns the number of rows changed.
        return statement.executeUpdateDelete()
    }

    override fun execSQL(sql: String) = mDelegate.execSQL(sql)

    override fun execSQL(sql: String, bindArgs: Array<out Any?>) = mDelegate.execSQL(sql, bindArgs)

    override val isReadOnly: Boolean
        get() = mDelegate.isReadOnly

    override val isOpen: Boolean
        get() = mDelegate.isOpen

    override fun needUpgrade(newVersion: Int): Boolean = mDelegate.needUpgrade(newVersion)

    override val path: String?
        get() = mDelegate.path

    override fun setLocale(locale: Locale) = mDelegate.setLocale(locale)

    override fun setMaxSqlCacheSize(cacheSize: Int) = mDelegate.setMaxSqlCacheSize(cacheSize)

    override fun setForeignKeyConstraintsEnabled(enabled: Boolean) = mDelegate.setForeignKeyConstraintsEnabled(enabled)

    override fun enableWriteAheadLogging(): Boolean = mDelegate.enableWriteAheadLogging()

    override fun disableWriteAheadLogging() = mDelegate.disableWriteAheadLogging()

    override val isWriteAheadLoggingEnabled: Boolean
        get() = mDelegate.isWriteAheadLoggingEnabled

    override val attachedDbs: List<Pair<String, String>>?
        get() = mDelegate.attachedDbs

    override val isDatabaseIntegrityOk: Boolean
        get() = mDelegate.isDatabaseIntegrityOk

    override fun close() = mDelegate.close()

    /** Hands the query's bindings on to the framework program. */
    private class ProgramBinder(private val program: SQLiteProgram) : SupportSQLiteProgram {
        // Indices are 1-based, as SQLite binds them, and each call goes straight to the framework
        // program.
        override fun bindNull(index: Int) = program.bindNull(index)
        override fun bindLong(index: Int, value: Long) = program.bindLong(index, value)
        override fun bindDouble(index: Int, value: Double) = program.bindDouble(index, value)
        override fun bindString(index: Int, value: String) = program.bindString(index, value)
        override fun bindBlob(index: Int, value: ByteArray) = program.bindBlob(index, value)
        override fun clearBindings() = program.clearBindings()
        override fun close() = program.close()
    }

    companion object {
        /**
         * Ordered like SQLiteDatabase's CONFLICT_ constants, from NONE at 0 to REPLACE at 5. Each
         * non-empty entry ends with a space so the table name can follow directly, and index 0
         * yields a plain UPDATE.
         */
        private val CONFLICT_VALUES = arrayOf("", "OR ROLLBACK ", "OR ABORT ", "OR FAIL ", "OR IGNORE ", "OR REPLACE ")
    }
}
