package com.welderex.framework.repo.db.helper

import android.content.Context

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.impl.AppDaoOpenDatabaseImpl
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.system.AppSignatureApi
import com.welderex.log.api.WelderexLogApi

import welderex.callback.MultiCallbackAdapter

import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

/**
 * The name and version go to the base helper with a null cursor factory. The version decides
 * whether onCreate, onUpgrade or onDowngrade runs on open.
 */
class AppDBHelper(context: Context, name: String, version: Int) :
    SQLiteOpenHelper(context, name, null, version, MultiCallbackAdapter(1)) {
    private val tag by lazy {
        "AppDBHelper"
    }

    /**
     * Set only in onOpen and read only by close for logging, so its path is null until a database
     * has been opened.
     */
    private var database: SQLiteDatabase? = null

    init {
        // The library has to be loaded here, before any database is opened, because the base
        // helper only opens on a later get-database call. For example, stored value 4 loads
        // haidiidb with the dictsqlite log label, while 0 or any unlisted value loads the same
        // library with a plain log line.
        try {
            // The stored key type decides which native database library is loaded
            val existedDbKeyType: Int by AppSharedPreferenceApi("0030", 0)
            when (existedDbKeyType) {
                1,
                2,
                3,
                5 -> {
                    System.loadLibrary("dictcndb")
                    WelderexLogApi.nLog("[db][loadLibrary][dictcndb]")
                }

                4 -> {
                    System.loadLibrary("haidiidb")
                    WelderexLogApi.nLog("[db][loadLibrary][haidiidb=dictsqlite]")
                }

                else -> {
                    System.loadLibrary("haidiidb")
                    WelderexLogApi.nLog("[db][loadLibrary][haidiidb]")
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * Only logs the path of the database last passed to onOpen.
     */
    override fun close() {
        WelderexLogApi.nLog("[db][close][path=${database?.path}]")
    }

    override fun onBeforeDelete(database: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onBeforeDelete][path=${database?.path}]")
    }

    override fun onConfigure(database: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onConfigure][path=${database?.path}]")
        try {
            // Reads a different preference key than the init block. Any value other than 1,
            // including the default -1, takes the keyed branch.
            val dbKeyType: Int by AppSharedPreferenceApi("00301", -1)
            if (dbKeyType != 1) {
                // Reuse the stored token, or derive it from the app signature and store it
                var token: String = AppDaoOpenDatabaseImpl.getItem("10001", "10000") ?: ""
                if (token.isEmpty()) {
                    token = AppSignatureApi.getSignatureToken(AppBaseApplication.getInstance()) ?: ""
                    AppDaoOpenDatabaseImpl.saveItem("10001", token, "10000")
                }
                val key = WelderexLogApi.encrypt(AppNativeApi.getDataToken(), token)
                database?.execSQL("PRAGMA key = '${key}'")
                WelderexLogApi.nLog("[SQLITE][STATIC][TOKEN]")
            } else {
                // Key type 1 opens the database without a key
                WelderexAppUiApi.showToast("Attention No Mask Key!!!")
                WelderexLogApi.nLog("[SQLITE][NO][MASK][KEY]")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * The `!!` makes a null database throw here instead of reaching the application's create
     * handler.
     */
    override fun onCreate(database: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onCreate][path=${database?.path}]")
        AppBaseApplication.getInstance().onDatabaseCreate(database!!)
    }

    override fun onDowngrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[db][onDowngrade][path=${database?.path}][oldVersion=${oldVersion} newVersion=${newVersion}]")
    }

    /**
     * These checks run on every open, not only on create or upgrade, so tables listed here reach
     * existing installs without a version change. IF NOT EXISTS keeps a repeated create harmless.
     */
    override fun onOpen(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onOpen][path=${db?.path}]")
        database = db
        AppBaseApplication.getInstance()

        if (db != null) {
            AppDBApi.let {
                val tableName = "table_operation_ad_info"
                if (!it.isTableExist2(db, tableName)) {
                    WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table ${tableName}")
                    // nid is the key; the show and click counters and last_time start at 0, and
                    // data must be present.
                    val sql: String = "CREATE TABLE IF NOT EXISTS ${tableName}(" +
                            "nid long PRIMARY KEY NOT NULL," +
                            "type integer," +
                            "weight integer," +
                            "show_count integer DEFAULT 0," +
                            "click_count integer DEFAULT 0," +
                            "last_time long DEFAULT 0," +
                            "data TEXT NOT NULL);"
                    it.execSqlSafely(db, sql, null)
                }
            }
            AppDBApi.let {
                val tableName = "table_app_resource_info"
                if (!it.isTableExist2(db, tableName)) {
                    WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table ${tableName}")
                    // The composite key allows one row per key hash within each resource group.
                    val sql = "CREATE TABLE IF NOT EXISTS table_app_resource_info(res_group TEXT NOT NULL,res_key_md5 TEXT NOT NULL,res_key TEXT,res_value_md5 TEXT,res_value BLOB,PRIMARY KEY (res_group,res_key_md5) );"
                    it.execSqlSafely(db, sql, null)
                }
            }
            AppDBApi.let {
                // One row per uid and dtype pair.
                val sql = "CREATE TABLE IF NOT EXISTS table_home_module_info(uid TEXT,dtype INTEGER,state INTEGER,modify_time long,PRIMARY KEY (uid,dtype) );"
                if (!it.isTableExist2(db, sql)) {
                    val tableName = "table_home_module_info"
                    WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table ${tableName}")
                    it.execSqlSafely(db, sql, null)
                }
            }
            AppDBApi.let {
                // The six-column key lets one uid hold several records per day and type; uwid,
                // status and content default to 0.
                val sql = "CREATE TABLE IF NOT EXISTS table_learning_record_info(uid TEXT,gid TEXT,type INT,zero_time LONG,uwid TEXT DEFAULT 0,status TEXT DEFAULT 0,content TEXT DEFAULT 0,state INT,modify_time LONG,PRIMARY KEY (uid,gid,type,zero_time,uwid,status));"
                if (!it.isTableExist2(db, sql)) {
                    val tableName = "table_learning_record_info"
                    WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table ${tableName}")
                    it.execSqlSafely(db, sql, null)
                }
            }
        }
    }

    /**
     * 通知Application数据库升级
     */
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[db][onUpgrade][path=${database?.path}][oldVersion=${oldVersion} newVersion=${newVersion}]")
        // Versions pass through unchanged (for example 3 and 4), and a null database throws at
        // `!!`.
        AppBaseApplication.getInstance().onDatabaseUpgrade(database!!, oldVersion, newVersion)
    }
}
