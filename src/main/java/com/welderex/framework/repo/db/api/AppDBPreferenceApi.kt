package com.welderex.framework.repo.db.api

import com.welderex.framework.repo.db.impl.AppDaoPreferenceImpl
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

/**
 * DB Preference: a property delegate over table_framework_kv_0000, keyed by type and suiteName.
 * Values are stored as text and read back by the runtime type of defValue.
 */
class AppDBPreferenceApi<T>(val type: Int, val suiteName: String, val defValue: T) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val stored = AppDaoPreferenceImpl.getItem(type, suiteName)
        // A missing or empty value gives defValue; an unparsable number gives null.
        if (stored.isNullOrEmpty()) return defValue
        return when (defValue) {
            is Int -> stored.toIntOrNull()
            is Long -> stored.toLongOrNull()
            is Float -> stored.toFloatOrNull()
            is Boolean -> stored.toBoolean()
            is String -> stored
            else -> throw IllegalArgumentException("DBPreferenceApi can't support this type $suiteName!")
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putValue(type, suiteName, value)
    }

    companion object {
        private val tag by lazy { AppDBPreferenceApi::class.java.simpleName }

        fun <T> getPreference(type: Int, suiteName: String, defValue: T): T {
            val value by AppDBPreferenceApi(type, suiteName, defValue)
            return value
        }

        fun getPreferenceString(type: Int, suiteName: String, defValue: String): Any? = getPreference(type, suiteName, defValue)

        /**
         * A null value is stored as "", which reads back as the default.
         */
        fun <T> putPreference(type: Int, suiteName: String, value: T?) {
            AppDaoPreferenceImpl.setItem(type, suiteName, value?.toString() ?: "")
        }

        fun putValue(type: Int, suiteName: String, value: Any?) = putPreference(type, suiteName, value)

        /**
         * All rows go in one transaction.
         */
        fun putPreferences(type: Int, values: Map<String, Any?>) {
            synchronized(AppDaoPreferenceImpl) {
                val db = AppDBApi.getDatabase(true) ?: return
                try {
                    db.beginTransaction()
                    for ((key, value) in values) {
                        db.execSQL(
                            "replace into table_framework_kv_0000(key,value,type) values (?,?,?);",
                            arrayOf(key, value?.toString() ?: "", type)
                        )
                    }
                    db.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                } finally {
                    AppDBApi.endTransactionSafely(db)
                }
            }
        }
    }
}
