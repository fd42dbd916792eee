package org.sqlite.database.bridge

import androidx.sqlite.db.SupportSQLiteStatement
import org.sqlite.database.sqlite.SQLiteStatement

/**
 * Adapts SQLiteStatement to the androidx SupportSQLiteStatement interface. Every call goes
 * unchanged to mDelegate and nothing is stored here, so binding, execution and closing behave
 * exactly as the delegate's do.
 */
class WelderexDBStatement(
    private val mDelegate: SQLiteStatement
) : SupportSQLiteStatement {

    override fun execute() {
        mDelegate.execute()
    }

    override fun executeInsert(): Long {
        return mDelegate.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return mDelegate.executeUpdateDelete()
    }

    /**
     * Execute a query and return the value in the first column of the first row.
     */
    override fun simpleQueryForLong(): Long {
        return mDelegate.simpleQueryForLong()
    }

    /**
     * Execute a query and return the value in the first column of the first row.
     */
    override fun simpleQueryForString(): String {
        return mDelegate.simpleQueryForString()
    }

    /**
     * {@inheritDoc}
     */
    override fun bindBlob(index: Int, value: ByteArray) {
        // Kotlin makes value non-null, so a SQL NULL must be bound with bindNull instead.
        mDelegate.bindBlob(index, value)
    }

    /**
     * {@inheritDoc}
     */
    override fun bindDouble(index: Int, `value`: Double) {
        mDelegate.bindDouble(index, `value`)
    }

    /**
     * {@inheritDoc}
     */
    override fun bindLong(index: Int, `value`: Long) {
        mDelegate.bindLong(index, `value`)
    }

    /**
     * {@inheritDoc}
     */
    override fun bindNull(index: Int) {
        mDelegate.bindNull(index)
    }

    /**
     * {@inheritDoc}
     */
    override fun bindString(index: Int, value: String) {
        mDelegate.bindString(index, value)
    }

    /**
     * {@inheritDoc}
     */
    override fun clearBindings() {
        mDelegate.clearBindings()
    }

    /**
     * {@inheritDoc}
     */
    override fun close() {
        // Closing here also closes the wrapped statement, not just this wrapper.
        mDelegate.close()
    }
}
