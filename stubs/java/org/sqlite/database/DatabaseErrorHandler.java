// Stand-in for the SQLite Android bindings' org.sqlite.database.DatabaseErrorHandler (sqlite.org), same API as android.database.DatabaseErrorHandler.
package org.sqlite.database;

import org.sqlite.database.sqlite.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
