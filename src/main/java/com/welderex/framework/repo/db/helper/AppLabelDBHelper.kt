/*
 * Manages a second database through the platform android.database.sqlite helper, with the version
 * fixed at 1. Its two framework tables are created only in onCreate. Every other callback only
 * logs, so nothing changes the schema after the first creation.
 */
package com.welderex.framework.repo.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.welderex.framework.repo.db.api.AppOpenDBApi
import com.welderex.log.api.WelderexLogApi

import welderex.callback.ErrorHandlerAdapter

class AppLabelDBHelper(context: Context, name: String) :
    SQLiteOpenHelper(context, name, null, 1, ErrorHandlerAdapter(0)) {
    private val tag by lazy {
        "AppLabelDBHelper"
    }

    companion object {
        /**
         * Holds 0x00, which is separate from the version 1 that is passed to the base helper.
         */
        const val DATABASE_BUSINESS_VERSION: Int = 0x00
    }

    /**
     * Only logs; no connection state is kept in this class.
     */
    override fun close() {
        WelderexLogApi.nLog("[open database][close]")
    }

    /**
     * Applies no configuration before the database is used.
     */
    override fun onConfigure(database: android.database.sqlite.SQLiteDatabase?) {
        WelderexLogApi.nLog("[open database][onConfigure][path=${database?.path}]")
    }

    /**
     * Because the version is fixed at 1, this runs only when the file has no schema yet, and it is
     * the only place these tables are created.
     */
    override fun onCreate(database: android.database.sqlite.SQLiteDatabase?) {
        WelderexLogApi.nLog("[open database][onCreate][path=${database?.path}]")
        AppOpenDBApi.let {
            // sid auto-increments, label and ts are required, and the index on ts supports lookups
            // by time.
            val tableCreate = "CREATE TABLE IF NOT EXISTS table_framework_aus_0000(sid INTEGER PRIMARY KEY AUTOINCREMENT,domain TEXT,label TEXT NOT NULL,ts LONG NOT NULL);"
            val tableIndex = "CREATE INDEX IF NOT EXISTS table_framework_aus_0000_index on table_framework_aus_0000(ts);"
            // The index statement goes as the second argument, where the other helper passes null.
            it.execSqlSafely(database, tableCreate, tableIndex)
        }

        AppOpenDBApi.let {
            // The key (domain, key) allows one value per key within each domain.
            val tableCreate = "CREATE TABLE IF NOT EXISTS table_framework_aus_0001(key TEXT,value TEXT,domain TEXT,PRIMARY KEY (domain,key) );"
            it.execSqlSafely(database, tableCreate, null)
        }
    }

    override fun onDowngrade(database: android.database.sqlite.SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[open database][onDowngrade][path=${database?.path}][oldVersion=${oldVersion} newVersion=${newVersion}]")
    }

    override fun onOpen(database: android.database.sqlite.SQLiteDatabase?) {
        WelderexLogApi.nLog("[open database][onOpen][path=${database?.path}]")
    }

    /**
     * Only logs the versions; with the version fixed at 1, the schema is never migrated.
     */
    override fun onUpgrade(database: android.database.sqlite.SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[open database][onUpgrade][path=${database?.path}][oldVersion=${oldVersion} newVersion=${newVersion}]")
    }
}
