/*
 * Stores typed preferences as text rows in table_framework_kv_0000, keyed by key and a numeric
 * type. Reads go through the getValue delegate. It fetches the value column and parses it by the
 * runtime class of the default, returning the default when no non-empty value is found or the
 * query throws. put and putAll write with "replace into" while holding a lock on
 * AppDaoPreferenceImpl, and putAll wraps its rows in one transaction. StoreHelper.get reads
 * through a delegated local, so callers need no property.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty
import org.sqlite.database.sqlite.SQLiteDatabase
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.impl.AppDaoPreferenceImpl

/**
 * DB Preference
 */
@PublishedApi
internal class PreferenceStore<T>(val type: Int, val name: String, val value: T) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Stays null when no row matches or the query throws, which leads to the default.
        var dbValue: String? = null
        try {
            val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
            val cursor = db?.rawQuery(
                "select value from table_framework_kv_0000 where key=? and type=?;",
                arrayOf(this.name, type.toString())
            )
            WelderexAppDBApi.safeQuery(cursor) {
                if (it.moveToFirst()) dbValue = it.getString(0)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(AppDaoPreferenceImpl.tag, e)
            dbValue = null
        }
        val stored = dbValue
        var value: Any? = this.value
        // An empty stored string counts as absent, so the default is returned.
        if (!stored.isNullOrEmpty()) {
            // Example: with default 0, a stored "42" returns 42. A stored Boolean is true only for
            // "true" in any case. A non-empty value whose default is null or of an unsupported
            // class throws IllegalArgumentException.
            value = when (value) {
                is Int -> stored.toIntOrNull()
                is Long -> stored.toLongOrNull()
                is Float -> stored.toFloatOrNull()
                is Boolean -> stored.toBoolean()
                is String -> stored
                else -> throw IllegalArgumentException("DBPreferenceApi can't support this type $name!")
            }
        }
        return value as T
    }

    companion object StoreHelper {

        fun get(type: Int, key: String, defaultValue: Any?): Any? {
            val value by PreferenceStore(type, key, defaultValue)
            return value
        }

        fun put(type: Int, key: String, value: Any?) {
            var cValue: String = ""
            // A null value is written as an empty string, which a later read treats as absent and
            // answers with the default.
            value?.apply { cValue = this.toString() }
            synchronized(AppDaoPreferenceImpl) {
                try {
                    val db = AppDBApi.getDatabase(true)
                    db?.execSQL(
                        "replace into table_framework_kv_0000(key,value,type) values (?,?,?);",
                        arrayOf(key, cValue, type)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppDaoPreferenceImpl.tag, e)
                }
            }
        }

        fun putAll(type: Int, kvAll: LinkedHashMap<String, Any?>) {
            synchronized(AppDaoPreferenceImpl) {
                var db: SQLiteDatabase? = null
                try {
                    // An empty map returns before opening the database, but the finally block
                    // still runs, with db still null.
                    if (kvAll.isEmpty()) return
                    db = AppDBApi.getDatabase(true)
                    db?.beginTransaction()
                    val allPairSet = kvAll.entries
                    for (pairs in allPairSet) {
                        // Values are bound as given, not through toString as put does.
                        db?.execSQL(
                            "replace into table_framework_kv_0000(key,value,type) values (?,?,?);",
                            arrayOf(pairs.key, pairs.value, type)
                        )
                    }
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppDaoPreferenceImpl.tag, e)
                } finally {
                    // Runs after success, after a logged exception, and after the early empty
                    // return.
                    AppDBApi.endTransactionSafely(db)
                }
            }
        }

    }

}
