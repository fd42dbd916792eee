package org.sqlite.database.bridge

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

class WelderexDBOpenHelper(
    context: Context,
    name: String?,
    callback: SupportSQLiteOpenHelper.Callback
) : SupportSQLiteOpenHelper {
    private var mDelegate: OpenHelper = createDelegate(context, name, callback)

    private fun createDelegate(
        context: Context,
        name: String?,
        callback: SupportSQLiteOpenHelper.Callback
    ): OpenHelper {
        // This single-slot holder is shared with the corruption lambda; it starts empty and is
        // filled on first access.
        val databases = arrayOfNulls<WelderexDBDatabase>(1)
        return OpenHelper(context, name, databases, callback)
    }

    override fun close() {
        mDelegate.close()
    }

    override val databaseName: String?
        get() = mDelegate.databaseName

    override val readableDatabase: SupportSQLiteDatabase
        get() = mDelegate.getReadableSupportDatabase()

    override val writableDatabase: SupportSQLiteDatabase
        get() = mDelegate.getWritableSupportDatabase()

    fun setAsyncCheckpointEnabled(enabled: Boolean) {
        mDelegate.setAsyncCheckpoint(enabled)
    }

    fun setMasterKey(key: String?) {
        mDelegate.setMasterKey(key)
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        mDelegate.setWriteAheadLoggingEnabled(enabled)
    }

    class OpenHelper(
        context: Context,
        name: String?,
        var dbRef: Array<WelderexDBDatabase?>,
        private val mCallback: SupportSQLiteOpenHelper.Callback
    ) : SQLiteOpenHelper(
        context, name, null, mCallback.version,
        { dbObj -> handleCorruption(dbRef, mCallback, dbObj) }
    ) {
        private var mAsyncCheckpoint: Boolean = false

        private var mMasterKey: String? = null

        companion object {
            @JvmStatic
            fun handleCorruption(
                dbRef: Array<WelderexDBDatabase?>,
                callback: SupportSQLiteOpenHelper.Callback,
                dbObj: SQLiteDatabase
            ) {
                // Only a wrapper that already exists is reported, and dbObj is ignored, so before
                // the first wrap nothing reaches the callback.
                dbRef.firstOrNull()?.also(callback::onCorruption)
            }
        }

        override fun close() {
            super.close()
            // Clearing the slot makes the next getter wrap the newly opened database instead of
            // returning the old wrapper.
            dbRef[0] = null
        }

        fun getReadableSupportDatabase(): SupportSQLiteDatabase {
            return getWrappedDb(super.getReadableDatabase())
        }

        fun getWrappedDb(dbObj: SQLiteDatabase): WelderexDBDatabase {
            // The first database passed in is wrapped; later calls return that same wrapper
            // whatever dbObj is, until close empties the slot.
            if (dbRef.firstOrNull() == null) {
                val RAW_DB = WelderexDBDatabase(dbObj)
                dbRef[0] = RAW_DB
            }
            return dbRef[0]!!
        }

        fun getWritableSupportDatabase(): SupportSQLiteDatabase {
            return getWrappedDb(super.getWritableDatabase())
        }

        override fun onBeforeDelete(dbObj: SQLiteDatabase) {
            super.onBeforeDelete(dbObj)
        }

        override fun onConfigure(dbObj: SQLiteDatabase) {
            if (!(mMasterKey.isNullOrEmpty())) {
                // Single quotes are doubled so the key cannot break out of the SQL literal
                val sql: String = "PRAGMA key = '${mMasterKey?.replace("'", "''")}'"
                dbObj.execSQL(sql)
            }
            mCallback.onConfigure(getWrappedDb(dbObj))
        }

        override fun onCreate(dbObj: SQLiteDatabase) {
            mCallback.onCreate(getWrappedDb(dbObj))
        }

        override fun onDowngrade(dbObj: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            mCallback.onDowngrade(getWrappedDb(dbObj), oldVersion, newVersion)
        }

        override fun onOpen(dbObj: SQLiteDatabase) {
            mCallback.onOpen(getWrappedDb(dbObj))
        }

        override fun onUpgrade(dbObj: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            mCallback.onUpgrade(getWrappedDb(dbObj), oldVersion, newVersion)
        }

        fun setAsyncCheckpoint(enabled: Boolean) {
            mAsyncCheckpoint = enabled
        }

        fun setMasterKey(key: String?) {
            // The key is only stored here and is read the next time onConfigure runs.
            mMasterKey = key
        }
    }
}
