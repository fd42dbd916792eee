// Stand-in for the SQLite Android bindings' SQLiteOpenHelper (sqlite.org): hands on to android.database.sqlite.SQLiteOpenHelper and passes its callbacks back with the stand-in SQLiteDatabase.
package org.sqlite.database.sqlite;

import android.content.Context;
import org.sqlite.database.DatabaseErrorHandler;

public abstract class SQLiteOpenHelper implements AutoCloseable {
    private final android.database.sqlite.SQLiteOpenHelper mHelper;
    private SQLiteDatabase mWrapped;

    /**
     * The factory is android's CursorFactory, not the bindings' own type.
     */
    public SQLiteOpenHelper(Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public SQLiteOpenHelper(Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version,
            DatabaseErrorHandler errorHandler) {
        android.database.DatabaseErrorHandler handler = errorHandler == null ? null : dbObj -> errorHandler.onCorruption(wrap(dbObj));
        mHelper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version, handler) {
            @Override public void onConfigure(android.database.sqlite.SQLiteDatabase db) { SQLiteOpenHelper.this.onConfigure(wrap(db)); }
            @Override public void onCreate(android.database.sqlite.SQLiteDatabase db) { SQLiteOpenHelper.this.onCreate(wrap(db)); }
            @Override public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) { SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion); }
            @Override public void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) { SQLiteOpenHelper.this.onDowngrade(wrap(db), oldVersion, newVersion); }
            @Override public void onOpen(android.database.sqlite.SQLiteDatabase db) { SQLiteOpenHelper.this.onOpen(wrap(db)); }
        };
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (mWrapped == null || mWrapped.framework() != db) mWrapped = new SQLiteDatabase(db);
        return mWrapped;
    }

    public String getDatabaseName() { return mHelper.getDatabaseName(); }
    public void setWriteAheadLoggingEnabled(boolean enabled) { mHelper.setWriteAheadLoggingEnabled(enabled); }
    public SQLiteDatabase getWritableDatabase() { return wrap(mHelper.getWritableDatabase()); }
    public SQLiteDatabase getReadableDatabase() { return wrap(mHelper.getReadableDatabase()); }
    @Override public void close() { mHelper.close(); }

    public void onConfigure(SQLiteDatabase db) {}
    /** Hook the bindings offer before a database file is deleted; this stand-in deletes none. */
    public void onBeforeDelete(SQLiteDatabase db) {}
    public abstract void onCreate(SQLiteDatabase db);
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new android.database.sqlite.SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }
    public void onOpen(SQLiteDatabase db) {}
}
