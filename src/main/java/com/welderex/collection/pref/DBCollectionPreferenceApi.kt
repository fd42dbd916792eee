/*
 * Stores numbers as text in the database preference store under storeId through a property
 * delegate, and parses them back according to the type of the default value.
 */
package com.welderex.collection.pref

import com.welderex.framework.repo.db.impl.AppDaoPreferenceImpl
import kotlin.reflect.KProperty

class DBCollectionPreferenceApi<T : Number>(val key: String, val defaultValue: T) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val item = AppDaoPreferenceImpl.getItem(storeId, key) ?: ""
        // A missing or empty entry returns defaultValue. Otherwise, a stored "42" with a default
        // of 0 reads back as the Int 42.
        if (item.isEmpty()) return defaultValue
        return when (defaultValue) {
            is Long -> item.toLongOrNull()
            is Int -> item.toIntOrNull()
            is Float -> item.toFloatOrNull()
            else -> throw IllegalArgumentException("DBPreferenceApi can't support this type $key!")
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = putValue(value, key)

    companion object {
        const val storeId: Int = 5
        // Writes the value's string form, so 3.5f is saved as "3.5".
        fun putValue(value: Any, key: String) {
            AppDaoPreferenceImpl.setItem(storeId, key = key, value = "$value")
        }
    }
}
