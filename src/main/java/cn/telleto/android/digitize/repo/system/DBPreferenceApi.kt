/*
 * Stores settings as text rows of table_key_value_info, keyed by uid "0", a domain and a key. A
 * delegate read queries the row through queryValue and parses it by defaultValue's runtime type. A
 * delegate write stores the value's toString(), with null as "", through putValue. The companion's
 * put helpers write straight to the default domain. Writes hold a lock on DaoKeyValueInfoImpl's
 * companion; reads take none.
 */
package cn.telleto.android.digitize.repo.system

import cn.telleto.android.digitize.repo.database.impl.DaoKeyValueInfoImpl
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

/**
 * DB Preference: a property delegate over table_key_value_info (uid "0", one domain). Values are
 * stored as text and read back by the runtime type of defaultValue.
 */
open class DBPreferenceApi<T> @JvmOverloads constructor(
    val key: String,
    val defaultValue: T,
    val domain: String = "sw_gjxhdzd_10010"
) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>?): T {
        val stored = queryValue(domain, key)
        // A missing or empty value gives defaultValue; an unparsable number gives null.
        if (stored.isNullOrEmpty()) return defaultValue
        // Boolean parsing ignores case and reads any text other than "true", such as "1", as
        // false.
        return when (defaultValue) {
            is Int -> stored.toIntOrNull()
            is Long -> stored.toLongOrNull()
            is Float -> stored.toFloatOrNull()
            is Boolean -> stored.toBoolean()
            is String -> stored
            else -> throw IllegalArgumentException("DBPreferenceApi can't support this type $key!")
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putValue(domain, key, value?.toString() ?: "")
    }

    companion object {
        private val tag by lazy { DBPreferenceApi::class.java.simpleName }

        fun queryValue(domain: String, key: String): String? {
            var value: String? = null
            try {
                WelderexAppDBApi.safeQuery(
                    AppDBApi.getDatabase(false)?.rawQuery(
                        "select value from table_key_value_info where uid=? and domain=? and key=?;",
                        arrayOf("0", domain, key)
                    )
                ) {
                    it.moveToFirst()
                    value = it.getString(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            // Stays null when no row is read or anything throws, which getValue turns into
            // defaultValue.
            return value
        }

        fun putValue(domain: String, key: String, value: String) {
            synchronized(DaoKeyValueInfoImpl.Companion) {
                try {
                    // getDatabase(true) asks for a writable database; a null one skips the write,
                    // and a failure is logged rather than rethrown.
                    AppDBApi.getDatabase(true)?.execSQL(
                        "replace into table_key_value_info(uid,domain,key,value) values (?,?,?,?);",
                        arrayOf("0", domain, key, value)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
            }
        }

        /**
         * Targets the default domain whatever a delegate's domain is; DBOpenPreferenceApi's
         * helpers write under "" instead.
         */
        fun putPreference(value: Any, key: String) = putValue("sw_gjxhdzd_10010", key, value.toString())

        fun putPreferenceValue(value: Any, key: String) = putPreference(value, key)

        /**
         * A null value is stored as "", which reads back as the default.
         */
        fun putPreferenceOrEmpty(value: Any?, key: String) = putValue("sw_gjxhdzd_10010", key, value?.toString() ?: "")
    }
}
