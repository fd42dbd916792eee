package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

class WelderexDatabaseHelper constructor(
    context: AppBaseApplication,
    name: String,
    version: Int
) : SQLiteOpenHelper(context, name, null, version, ViewModelFactoryGetter()) {

    /**
     * Lazy tag used only when exceptions are logged.
     */
    private val logTag: String by lazy { WelderexDatabaseHelper::class.java.simpleName }

    init {
        try {
            // Values 1, 2, 3 and 5 load dictcndb. Value 4 and every other value, including the
            // default 0, load haidiidb; only the log text differs between them. A failure to load
            // is logged and swallowed, so construction still succeeds.
            when (getDbKeyType()) {
                1, 2, 3, 5 -> {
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
        } catch (error: Exception) {
            WelderexLogApi.exception(logTag, error)
        }
    }

    private fun getDbKeyType(): Int {
        val kvKey = "0030"
        val kvDefValue = 0
        // Read through SettingDelegate with default 0, so an absent setting falls into the else
        // branch.
        val existedDbKeyType: Number by SettingDelegate(kvKey, kvDefValue)
        return existedDbKeyType.toInt()
    }

    /**
     * Returns the stored token, saving the anonymous token on first use so later opens get the
     * same value. A missing token is stored as empty and kept, so later opens use the same key.
     */
    private fun getTokenForDbMask(): String {
        val kvPrefix = "10000"
        val kvKey = "10001"
        val storedValue = KeyValueStore.get(kvKey, kvPrefix)
        var kvValue = storedValue ?: ""
        // Only an absent entry triggers the anonymous token lookup; a stored empty string counts
        // as present and is returned unchanged.
        if (storedValue == null) {
            val kvAnonymousToken = TokenProvider.getAnonymousToken(
                AppBaseApplication.get()
            ) ?: ""
            KeyValueStore.put(kvKey, kvAnonymousToken, kvPrefix)
            kvValue = kvAnonymousToken
        }
        return kvValue
    }

    /**
     * Null until onOpen runs; it is kept so close can log the path.
     */
    var database: SQLiteDatabase? = null

    override fun onCreate(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onCreate][path=${db?.path}]")
        // run makes the application the receiver, so the application's onCreateDatabase builds the
        // schema.
        AppBaseApplication.get().run {
            onCreateDatabase(db)
        }
    }

    override fun onBeforeDelete(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onBeforeDelete][path=${db?.path}]")
    }

    override fun onConfigure(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onConfigure][path=${db?.path}]")
        try {
            val kvKey = "00301"
            val kvDefValue = -1
            // This setting defaults to -1. Only the value 1 skips the key: for example, -1 or 0
            // apply the key and 1 shows the toast.
            val dbKeyType: Number by SettingDelegate(kvKey, kvDefValue)
            val currentDbHash: Number = dbKeyType

            if (1 != currentDbHash.toInt()) {
                val obfuscatedToken = getTokenForDbMask()
                db?.execSQL("PRAGMA key = '${WelderexLogApi.encrypt(AppNativeApi.c(), obfuscatedToken)}'")
                WelderexLogApi.nLog("[SQLITE][STATIC][TOKEN]")
            } else {
                WelderexAppUiApi.showToast("Attention No Mask Key!!!")
                WelderexLogApi.nLog("[SQLITE][NO][MASK][KEY]")
            }
        } catch (error: Exception) {
            WelderexLogApi.exception(logTag, error)
        }
    }

    override fun onOpen(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onOpen][path=${db?.path}]")

        database = db

        AppBaseApplication.get()

        // Create any hub tables that are missing
        if (db != null) {
            if (!DatabaseProvider.isTableExists(db, "table_operation_ad_info")) {
                WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table table_operation_ad_info")
                DatabaseProvider.execSql(
                    db,
                    "CREATE TABLE IF NOT EXISTS table_operation_ad_info(nid long PRIMARY KEY NOT NULL,type integer,weight integer,show_count integer DEFAULT 0,click_count integer DEFAULT 0,last_time long DEFAULT 0,data TEXT NOT NULL);",
                    null
                )
            }
            if (!DatabaseProvider.isTableExists(db, "table_app_resource_info")) {
                WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table table_app_resource_info")
                DatabaseProvider.execSql(
                    db,
                    "CREATE TABLE IF NOT EXISTS table_app_resource_info(res_group TEXT NOT NULL,res_key_md5 TEXT NOT NULL,res_key TEXT,res_value_md5 TEXT,res_value BLOB,PRIMARY KEY (res_group,res_key_md5) );",
                    null
                )
            }
            if (!DatabaseProvider.isTableExists(db, "table_home_module_info")) {
                WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table table_home_module_info")
                DatabaseProvider.execSql(
                    db,
                    "CREATE TABLE IF NOT EXISTS table_home_module_info(uid TEXT,dtype INTEGER,state INTEGER,modify_time long,PRIMARY KEY (uid,dtype) );",
                    null
                )
            }
            if (!DatabaseProvider.isTableExists(db, "table_learning_record_info")) {
                WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table table_learning_record_info")
                DatabaseProvider.execSql(
                    db,
                    "CREATE TABLE IF NOT EXISTS table_learning_record_info(uid TEXT,gid TEXT,type INT,zero_time LONG,uwid TEXT DEFAULT 0,status TEXT DEFAULT 0,content TEXT DEFAULT 0,state INT,modify_time LONG,PRIMARY KEY (uid,gid,type,zero_time,uwid,status));",
                    null
                )
            }
        }
    }

    /**
     * Replaces the base downgrade handling with a log line, so a lower version number does not
     * change the schema here.
     */
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[db][onDowngrade][path=${db?.path}][oldVersion=$oldVersion newVersion=$newVersion]")
    }

    /**
     * Schema migration is handed to the application with the old and new version numbers.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[db][onUpgrade][path=${db?.path}][oldVersion=$oldVersion newVersion=$newVersion]")
        AppBaseApplication.get().run {
            onUpgradeDatabase(database = db, oldVersion = oldVersion, newVersion = newVersion)
        }
    }

    override fun close() {
        // Logs the path of the database kept by onOpen, or null if none was opened.
        WelderexLogApi.nLog("[db][close][path=${database?.path}]")
    }
}
