// Stand-in for the SQLite Android bindings' SQLiteDatabase (sqlite.org): hands every call on to android.database.sqlite.SQLiteDatabase, which Robolectric runs for real.
package org.sqlite.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import java.io.Closeable;
import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * SQL runs on the framework's SQLite, not on a copy bundled with the bindings, so the SQLite
 * version and its compiled-in features are the framework's.
 */
public final class SQLiteDatabase implements Closeable {
    public static final int CONFLICT_ROLLBACK = 1;
    public static final int CONFLICT_ABORT = 2;
    public static final int CONFLICT_FAIL = 3;
    public static final int CONFLICT_IGNORE = 4;
    public static final int CONFLICT_REPLACE = 5;
    public static final int CONFLICT_NONE = 0;
    public static final int OPEN_READWRITE = 0x00000000;
    public static final int OPEN_READONLY = 0x00000001;
    public static final int NO_LOCALIZED_COLLATORS = 0x00000010;
    public static final int CREATE_IF_NECESSARY = 0x10000000;
    public static final int ENABLE_WRITE_AHEAD_LOGGING = 0x20000000;

    private final android.database.sqlite.SQLiteDatabase mDatabase;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        mDatabase = database;
    }

    /** The framework database this one hands on to. */
    android.database.sqlite.SQLiteDatabase framework() {
        return mDatabase;
    }

    /**
     * Takes the framework's CursorFactory, whereas the bindings declare their own CursorFactory
     * inside SQLiteDatabase.
     */
    public static SQLiteDatabase openDatabase(String path, android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, factory));
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, factory));
    }

    public static boolean deleteDatabase(File file) {
        return android.database.sqlite.SQLiteDatabase.deleteDatabase(file);
    }

    public void beginTransaction() { mDatabase.beginTransaction(); }
    public void beginTransactionNonExclusive() { mDatabase.beginTransactionNonExclusive(); }
    public void beginTransactionWithListener(android.database.sqlite.SQLiteTransactionListener listener) { mDatabase.beginTransactionWithListener(listener); }
    public void beginTransactionWithListenerNonExclusive(android.database.sqlite.SQLiteTransactionListener listener) { mDatabase.beginTransactionWithListenerNonExclusive(listener); }
    public void endTransaction() { mDatabase.endTransaction(); }
    public void setTransactionSuccessful() { mDatabase.setTransactionSuccessful(); }
    public boolean inTransaction() { return mDatabase.inTransaction(); }
    public boolean yieldIfContendedSafely() { return mDatabase.yieldIfContendedSafely(); }
    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) { return mDatabase.yieldIfContendedSafely(sleepAfterYieldDelay); }
    public boolean isDbLockedByCurrentThread() { return mDatabase.isDbLockedByCurrentThread(); }

    public int getVersion() { return mDatabase.getVersion(); }
    public void setVersion(int version) { mDatabase.setVersion(version); }
    public long getMaximumSize() { return mDatabase.getMaximumSize(); }
    public long setMaximumSize(long numBytes) { return mDatabase.setMaximumSize(numBytes); }
    public long getPageSize() { return mDatabase.getPageSize(); }
    public void setPageSize(long numBytes) { mDatabase.setPageSize(numBytes); }
    public boolean isReadOnly() { return mDatabase.isReadOnly(); }
    public boolean isOpen() { return mDatabase.isOpen(); }
    public boolean needUpgrade(int newVersion) { return mDatabase.needUpgrade(newVersion); }
    public String getPath() { return mDatabase.getPath(); }
    public void setLocale(Locale locale) { mDatabase.setLocale(locale); }
    public void setMaxSqlCacheSize(int cacheSize) { mDatabase.setMaxSqlCacheSize(cacheSize); }
    public void setForeignKeyConstraintsEnabled(boolean enable) { mDatabase.setForeignKeyConstraintsEnabled(enable); }
    public boolean enableWriteAheadLogging() { return mDatabase.enableWriteAheadLogging(); }
    public void disableWriteAheadLogging() { mDatabase.disableWriteAheadLogging(); }
    public boolean isWriteAheadLoggingEnabled() { return mDatabase.isWriteAheadLoggingEnabled(); }
    public List<android.util.Pair<String, String>> getAttachedDbs() { return mDatabase.getAttachedDbs(); }
    public boolean isDatabaseIntegrityOk() { return mDatabase.isDatabaseIntegrityOk(); }

    public SQLiteStatement compileStatement(String sql) throws SQLException {
        return new SQLiteStatement(mDatabase.compileStatement(sql));
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        return mDatabase.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
        return mDatabase.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy) {
        return mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        return mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) { return mDatabase.rawQuery(sql, selectionArgs); }

    public Cursor rawQuery(String sql, String[] selectionArgs, CancellationSignal cancellationSignal) {
        return mDatabase.rawQuery(sql, selectionArgs, cancellationSignal);
    }

    /**
     * The factory is the framework type here too, unlike in the bindings.
     */
    public Cursor rawQueryWithFactory(android.database.sqlite.SQLiteDatabase.CursorFactory cursorFactory, String sql,
            String[] selectionArgs, String editTable) {
        return mDatabase.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable);
    }

    public Cursor rawQueryWithFactory(android.database.sqlite.SQLiteDatabase.CursorFactory cursorFactory, String sql,
            String[] selectionArgs, String editTable, CancellationSignal cancellationSignal) {
        return mDatabase.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable, cancellationSignal);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) { return mDatabase.insert(table, nullColumnHack, values); }
    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws SQLException { return mDatabase.insertOrThrow(table, nullColumnHack, values); }
    public long replace(String table, String nullColumnHack, ContentValues initialValues) { return mDatabase.replace(table, nullColumnHack, initialValues); }
    public long replaceOrThrow(String table, String nullColumnHack, ContentValues initialValues) throws SQLException { return mDatabase.replaceOrThrow(table, nullColumnHack, initialValues); }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues initialValues, int conflictAlgorithm) {
        return mDatabase.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
    }

    public int delete(String table, String whereClause, String[] whereArgs) { return mDatabase.delete(table, whereClause, whereArgs); }
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) { return mDatabase.update(table, values, whereClause, whereArgs); }

    public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        return mDatabase.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    public void execSQL(String sql) throws SQLException { mDatabase.execSQL(sql); }
    public void execSQL(String sql, Object[] bindArgs) throws SQLException { mDatabase.execSQL(sql, bindArgs); }

    @Override public void close() { mDatabase.close(); }
    @Override public String toString() { return "SQLiteDatabase: " + getPath(); }

}
