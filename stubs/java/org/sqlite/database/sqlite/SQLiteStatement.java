// Stand-in for the SQLite Android bindings' SQLiteStatement (sqlite.org): hands every call on to android.database.sqlite.SQLiteStatement.
package org.sqlite.database.sqlite;

import java.io.Closeable;

/**
 * Unlike the bindings' class, which extends SQLiteProgram and runs on the SQLite they bundle, this
 * one runs each call on the device's own SQLite and its features.
 */
public final class SQLiteStatement implements Closeable {
    private final android.database.sqlite.SQLiteStatement mStatement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        mStatement = statement;
    }

    public void execute() { mStatement.execute(); }
    public int executeUpdateDelete() { return mStatement.executeUpdateDelete(); }
    public long executeInsert() { return mStatement.executeInsert(); }
    public long simpleQueryForLong() { return mStatement.simpleQueryForLong(); }
    public String simpleQueryForString() { return mStatement.simpleQueryForString(); }
    public void bindNull(int index) { mStatement.bindNull(index); }
    public void bindLong(int index, long value) { mStatement.bindLong(index, value); }
    public void bindDouble(int index, double value) { mStatement.bindDouble(index, value); }
    public void bindString(int index, String value) { mStatement.bindString(index, value); }
    public void bindBlob(int index, byte[] value) { mStatement.bindBlob(index, value); }
    public void bindAllArgsAsStrings(String[] bindArgs) { mStatement.bindAllArgsAsStrings(bindArgs); }
    public void clearBindings() { mStatement.clearBindings(); }
    @Override public void close() { mStatement.close(); }
    @Override public String toString() { return mStatement.toString(); }
}
