/*
 * Opens the version-2 SQLite file welderex_hub_log.db and logs every lifecycle callback through
 * the log API. A new database gets both tables: the log table with logData, level and ts columns
 * indexed on ts, and a second table keyed on api, domain, ip and public_ip. An upgrade from
 * version 1 to 2 adds only the second table. Schema errors are reported under a lazily fetched tag
 * instead of being thrown, and downgrades are only logged.
 */
package welderex.hub

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.welderex.log.api.WelderexLogApi

class LogDatabaseHelper(context: Context) : SQLiteOpenHelper(
    context,
    "welderex_hub_log.db",
    null,
    2,
    LogDatabaseErrorHandler()
) {

    /**
     * Lazy, so ServiceNameProvider is asked for the tag only when the first exception is reported.
     */
    private val logTag = lazy(
        ServiceNameProvider
    )

    override fun close() {
        WelderexLogApi.nLog("[log database][close]")
        super.close()
    }

    override fun onConfigure(db: SQLiteDatabase?) {
        WelderexLogApi.nLog(
            "[log database][onConfigure][path=${db?.path}]"
        )
    }

    override fun onCreate(db: SQLiteDatabase?) {
        val result = runCatching {
            WelderexLogApi.nLog(
                "[log database][onCreate][path=${db?.path}]"
            )
            // IF NOT EXISTS lets these statements run against a file that already holds the table
            // without raising an error.
            val firstTable = "CREATE TABLE IF NOT EXISTS table_framework_aus_0002(" +
                    "lid INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "logData TEXT NOT NULL," +
                    "level TEXT NOT NULL," +
                    "ts LONG NOT NULL);"
            // db is nullable; with a null db every execSQL is skipped, nothing is created, and no
            // failure is logged.
            db?.execSQL(firstTable)
            val firstIndex = "CREATE INDEX IF NOT EXISTS table_framework_aus_0002_index" +
                    " on table_framework_aus_0002(ts);"
            db?.execSQL(firstIndex)
            val secondTable = "CREATE TABLE IF NOT EXISTS table_framework_aus_0004(" +
                    "api TEXT," +
                    "domain TEXT," +
                    "host TEXT," +
                    "ip TEXT," +
                    "is_ipv6 INTEGER DEFAULT 0," +
                    "public_ip TEXT," +
                    "is_local INTEGER DEFAULT 0," +
                    "priority INTEGER," +
                    "lat LONG DEFAULT 0," +
                    "PRIMARY KEY (api,domain,ip,public_ip));"
            db?.execSQL(secondTable)
        }
        // SQL failures are logged and swallowed here rather than thrown back to the code that
        // opened the database.
        result.onFailure { exception ->
            WelderexLogApi.exception(logTag.value, exception)
        }
    }

    /**
     * Overriding onDowngrade replaces the platform default, which throws on a lower version, so a
     * downgrade leaves the schema as it is.
     */
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog(
            "[log database][onDowngrade][path=${db?.path}][oldVersion=$oldVersion newVersion=$newVersion]"
        )
    }

    override fun onOpen(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[log database][onOpen][path=${db?.path}]")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog(
            "[log database][onUpgrade][path=${db?.path}][oldVersion=$oldVersion newVersion=$newVersion]"
        )
        // Only the exact step from 1 to 2 migrates; every other pair returns after logging, so a
        // move from 1 to 3 changes nothing.
        when {
            oldVersion != 1 -> return
            newVersion != 2 -> return
        }
        val result = runCatching {
            WelderexLogApi.nLog("[log database][onCreate][path=${db?.path}]")
            // Repeats the onCreate definition of this table, and both copies must match so that
            // upgraded and newly created files share one schema.
            val secondTable = "CREATE TABLE IF NOT EXISTS table_framework_aus_0004(" +
                    "api TEXT," +
                    "domain TEXT," +
                    "host TEXT," +
                    "ip TEXT," +
                    "is_ipv6 INTEGER DEFAULT 0," +
                    "public_ip TEXT," +
                    "is_local INTEGER DEFAULT 0," +
                    "priority INTEGER," +
                    "lat LONG DEFAULT 0," +
                    "PRIMARY KEY (api,domain,ip,public_ip));"
            db?.execSQL(secondTable)
        }
        result.onFailure { exception ->
            WelderexLogApi.exception(logTag.value, exception)
        }
    }
}
