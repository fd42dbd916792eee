/*
 * Builds WelderexDBOpenHelper instances for androidx consumers. The chained setters only record
 * options, which default to off and no key. create copies them into each new helper, so later
 * changes affect only helpers created afterward.
 */
package org.sqlite.database.bridge

import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("Unused")
class WelderexDBOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    private var mAsyncCheckpoint: Boolean = false

    private var mMasterKey: String? = null

    private var mWALMode: Boolean = false

    fun asyncCheckpointEnabled(acp: Boolean): WelderexDBOpenHelperFactory {
        mAsyncCheckpoint = acp
        return this
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val helper = WelderexDBOpenHelper(configuration.context, configuration.name, configuration.callback)
        // WAL mode, the checkpoint flag and the key are pushed into the helper before it is handed
        // back to the caller.
        helper.setWriteAheadLoggingEnabled(mWALMode)
        helper.setAsyncCheckpointEnabled(mAsyncCheckpoint)
        helper.setMasterKey(mMasterKey)
        return helper
    }

    fun setMasterKey(key: String?): WelderexDBOpenHelperFactory {
        mMasterKey = key
        return this
    }

    fun writeAheadLoggingEnabled(wal: Boolean): WelderexDBOpenHelperFactory {
        mWALMode = wal
        return this
    }
}
