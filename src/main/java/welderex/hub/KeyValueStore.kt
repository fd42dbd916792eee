/*
 * Stores string values in one database table, keyed by key and domain, through the shared INSTANCE
 * accessor. get queries the readable database and returns the first matching value. It returns
 * null when there is no database, no row, or an exception, and logs any exception. put writes with
 * SQLite's replace, which overwrites a conflicting row instead of failing. put is synchronized on
 * the accessor, while get is not.
 */
package welderex.hub

import com.welderex.framework.repo.db.api.AppOpenDBApi
import com.welderex.log.api.WelderexLogApi

object KeyValueStore {

    /**
     * The tag is computed once, on first use, by the provider object below.
     */
    private val logTag by lazy(StoreNameProvider)

    val INSTANCE = Accessor()

    private object StoreNameProvider : Function0<String> {
        override fun invoke() = KeyValueStore::class.java.simpleName
    }

    class Accessor {

        fun get(key: String, domain: String): String? {
            var result: String? = null
            try {
                val read = AppOpenDBApi.getDatabase(false)
                val cursor = read?.rawQuery(
                    "select value from table_framework_aus_0001 " +
                            "where key=? and domain=?;",
                    arrayOf(key, domain)
                )
                cursor?.also {
                    // Only the first of several matching rows is read, and the cursor is closed
                    // whether or not a row was found.
                    if (it.count > 0) {
                        it.moveToFirst()
                        result = it.getString(0)
                    }
                    it.close()
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(logTag, ex)
                result = null
            }
            return result
        }

        @Synchronized
        fun put(key: String, value: String, domain: String) {
            try {
                // A null database skips the write silently, and exceptions are only logged, so
                // callers get no signal that nothing was stored.
                val write = AppOpenDBApi.getDatabase(true)
                write?.execSQL(
                    "replace into table_framework_aus_0001(key,value,domain) " +
                            "values (?,?,?);",
                    arrayOf(key, value, domain)
                )
            } catch (ex: Exception) {
                WelderexLogApi.exception(logTag, ex)
            }
        }

    }


}
