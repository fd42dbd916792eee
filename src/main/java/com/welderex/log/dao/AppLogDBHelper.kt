/*
 * Opens the SQLite file welderex_hub_log.db at schema version 2. It creates the encrypted log
 * table, with an index on its timestamp, and the IP priority table used by AppDnsDao. A fresh
 * install builds both tables in onCreate. A database still at version 1 gains only the IP table in
 * onUpgrade. The lifecycle callbacks log the database path, and schema errors are logged rather
 * than thrown. The error handler passed to the constructor is an empty lambda, so a corruption
 * callback does nothing.
 */
package com.welderex.log.dao

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.welderex.log.api.WelderexLogApi

/**
 * [AppLogDBHelper]
 * log data database
 */
internal class AppLogDBHelper(context: Context) :
    SQLiteOpenHelper(
        context,
        /*database name*/"welderex_hub_log.db",
        /*CursorFactory*/null,
        /*database version*/2,
        /*error handler*/DatabaseErrorHandler { }
    ) {

    private val tag by lazy { "AppLogDBHelper" }

    // Column default for is_ipv6, is_local and lat in the IP table. Rows inserted without those
    // columns read back 0.
    companion object {
        //default value
        const val DEFAULT_VALUE = 0
    }


    // Logs, then closes the open database.
    override fun close() {
        WelderexLogApi.nLog("[log database][close]")
        super.close()
    }


    // Only logs and does not call super.
    override fun onOpen(database: SQLiteDatabase?) {
        WelderexLogApi.nLog("[log database][onOpen][path=${database?.path}]")
    }

    // Only logs and does not call super, so no connection settings are changed here.
    override fun onConfigure(database: SQLiteDatabase?) {
        WelderexLogApi.nLog("[log database][onConfigure][path=${database?.path}]")
    }

    /**
     * Normally on the first call
     * otherwise after program reinstallation
     * create new tables
     */
    override fun onCreate(database: SQLiteDatabase?) {
        // Any failure is caught and logged, so onCreate still returns normally even if a table was
        // not created.
        try {
            WelderexLogApi.nLog("[log database][onCreate][path=${database?.path}]")
            //Journal table
            database?.execSQL(
                "CREATE TABLE IF NOT EXISTS table_framework_aus_0002" +
                        "(lid INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "logData TEXT NOT NULL," +
                        "level TEXT NOT NULL," +
                        "ts LONG NOT NULL);"
            )
            //ts field add index
            database?.execSQL("CREATE INDEX IF NOT EXISTS table_framework_aus_0002_index on table_framework_aus_0002(ts);")

            //Default IP information table
            database?.execSQL(
                "CREATE TABLE IF NOT EXISTS table_framework_aus_0004" +
                        "(api TEXT," +
                        "domain TEXT," +
                        "host TEXT," +
                        "ip TEXT," +
                        "is_ipv6 INTEGER DEFAULT $DEFAULT_VALUE," +
                        "public_ip TEXT," +
                        "is_local INTEGER DEFAULT $DEFAULT_VALUE," +
                        "priority INTEGER," +
                        "lat LONG DEFAULT $DEFAULT_VALUE," +
                        "PRIMARY KEY (api,domain,ip,public_ip));"
            )
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
        }
    }


    /**
     * Called when the stored version is higher than the new version;
     * only logs the versions.
     *
     */
    override fun onDowngrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Overriding this replaces the library default, which throws on downgrade. The older
        // schema is kept and only the versions are logged.
        WelderexLogApi.nLog("[log database][onDowngrade][path=${database?.path}][oldVersion=$oldVersion newVersion=$newVersion]")
    }


    /**
     * Called when the stored version is lower than the new version;
     * upgrading from 1 to 2 creates the IP information table.
     *
     */
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[log database][onUpgrade][path=${database?.path}][oldVersion=$oldVersion newVersion=$newVersion]")

        // Only the exact step from 1 to 2 is handled; any other pair only logs. The DDL below must
        // stay identical to the IP table in onCreate, so that upgraded and fresh databases have
        // the same schema. IF NOT EXISTS keeps it harmless when the table already exists.
        if (oldVersion == 1 && newVersion == 2) {
            try {
                WelderexLogApi.nLog("[log database][onCreate][path=${database?.path}]")

                //Default IP information table
                database?.execSQL(
                    "CREATE TABLE IF NOT EXISTS table_framework_aus_0004" +
                            "(api TEXT," +
                            "domain TEXT," +
                            "host TEXT," +
                            "ip TEXT," +
                            "is_ipv6 INTEGER DEFAULT $DEFAULT_VALUE," +
                            "public_ip TEXT," +
                            "is_local INTEGER DEFAULT $DEFAULT_VALUE," +
                            "priority INTEGER," +
                            "lat LONG DEFAULT $DEFAULT_VALUE," +
                            "PRIMARY KEY (api,domain,ip,public_ip));"
                )

            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }


}
