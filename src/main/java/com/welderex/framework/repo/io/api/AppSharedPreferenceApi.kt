/*
 * Stores and reads values in one private SharedPreferences file, either through static put helpers
 * or by using an instance as a Kotlin property delegate. The preferences object is opened lazily
 * from AppBaseApplication.getInstance() on first access, so the application instance must exist by
 * then. Every write goes through an editor and apply(), so it reaches disk asynchronously. Long,
 * String, Int, Boolean, Float and string sets are handled; the static helpers log other types,
 * while the delegate throws.
 */
package com.welderex.framework.repo.io.api

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

/**
 * name is the preference key, and default both fixes the type read back and is returned when the
 * key is absent.
 */
class AppSharedPreferenceApi<T> (val name: String, val default: T) {
    companion object {
        private val TAG by lazy { AppSharedPreferenceApi::class.java.simpleName }

        val sharedPreference: SharedPreferences by lazy { AppBaseApplication.getInstance().getSharedPreferences("com_welderex_module_framework", Context.MODE_PRIVATE) }

        /**
         * All keys go into one editor and a single apply. An unsupported value, including null, is
         * logged and skipped while the rest are still saved.
         */
        fun saveContentValues(values: ContentValues) {
            val editor = sharedPreference.edit()
            values.keySet().forEach { key ->
                when (val value = values.get(key)) {
                    is Long -> editor.putLong(key, value)
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Set<*> -> editor.putStringSet(key, value as Set<String>)
                    else -> WelderexLogApi.eLog("SharedPreferences can't be save this type key=$key value=$value")
                }
            }
            editor.apply()
        }

        /**
         * Single-key form of saveContentValues; a null value is logged and skipped rather than
         * removing the key.
         */
        fun putValue(key: String, value: Any?) {
            val editor = sharedPreference.edit()
            when (value) {
                is Long -> editor.putLong(key, value)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Set<*> -> editor.putStringSet(key, value as Set<String>)
                else -> WelderexLogApi.eLog("SharedPreferences can't be save this type key=$key value=$value")
            }
            editor.apply()
        }
    }

    operator fun getValue(host: Any?, property: KProperty<*>): T {
        // The branch is chosen by the runtime type of default, not of the stored value. The String
        // and Set branches fall back to empty when the getter returns null, and a null default
        // matches no branch and throws.
        return when (default) {
            is Long -> sharedPreference.getLong(name, default) as T
            is String -> sharedPreference.getString(name, default) as T ?: "" as T
            is Int -> sharedPreference.getInt(name, default) as T
            is Boolean -> sharedPreference.getBoolean(name, default) as T
            is Float -> sharedPreference.getFloat(name, default) as T
            is Set<*> -> sharedPreference.getStringSet(name, default as Set<String>) as T ?: emptySet<String>() as T
            else -> throw IllegalArgumentException("SharedPreferences can't be get this type")
        }
    }

    /**
     * Dispatches on the value being written, so null or an unsupported type throws
     * IllegalArgumentException instead of writing or clearing the key.
     */
    operator fun setValue(host: Any?, property: KProperty<*>, value: T?) {
        val editor = sharedPreference.edit()
        when (value) {
            is Long -> editor.putLong(name, value)
            is String -> editor.putString(name, value)
            is Int -> editor.putInt(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is Float -> editor.putFloat(name, value)
            is Set<*> -> editor.putStringSet(name, value as Set<String>)
            else -> throw IllegalArgumentException("SharedPreferences can't be save this type value=$value")
        }
        editor.apply()
    }
}
