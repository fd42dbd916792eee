/*
 * Handles SQLite corruption by logging the path, closing the database and deleting its file, then
 * logging the deletion.
 */
package welderex.callback

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

/**
 * The framework-SQLite form of MultiCallbackAdapter's corruption handler: close and delete the file.
 */
class ErrorHandlerAdapter(val kind: Int) : DatabaseErrorHandler {
    override fun onCorruption(database: SQLiteDatabase) {
        WelderexLogApi.eLog("[db][onCorruption][path=" + database.path + "]")
        // Closed before deletion so no open handle still points at the file being removed.
        database.close()
        WelderexAppFileApi.deleteFileOrDir(database.path)
        WelderexLogApi.eLog("[database][onCorruption][close and delete db path=" + database.path + "]")
    }
}
