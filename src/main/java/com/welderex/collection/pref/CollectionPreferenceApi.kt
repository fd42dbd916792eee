/*
 * Stores and reads typed values in one app-private SharedPreferences file through Kotlin property
 * delegates. The delegate picks the getter by the runtime type of its default value and the setter
 * by the runtime type of the value written. The companion opens the file lazily, naming it from
 * the environment's atypeName plus "_collection", and its putValue lets callers write a value
 * without declaring a delegate. Every read and write is logged under TAG.
 */
package com.welderex.collection.pref

import android.content.Context
import android.content.SharedPreferences
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

class CollectionPreferenceApi<T>(val key: String, val defaultValue: T) {
  @Suppress("UNCHECKED_CAST")
  operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
    // The getter is chosen from defaultValue, not from what is stored, so a property with default
    // 0L always reads through getLong.
    return CollectionPreferenceApi.getPreferences().run {
      when (defaultValue) {
        is Long -> getLong(key, defaultValue)
        is String -> getString(key, defaultValue) ?: ""
        is Int -> getInt(key, defaultValue)
        is Boolean -> getBoolean(key, defaultValue)
        is Float -> getFloat(key, defaultValue)
        is Set<*> -> getStringSet(key, defaultValue as Set<String>) ?: setOf<String>()
        else -> throw IllegalArgumentException("SharedPreferences can't be get this type")
      }
    }.also {
      WelderexLogApi.info(TAG, "getSharedPreferences(key=$key, value=$it)")
    } as T
  }

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    // The in-memory value changes at once, while apply() writes it to disk in the background.
    CollectionPreferenceApi.getPreferences().edit().apply {
      when (value) {
        is Long -> putLong(key, value)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> putFloat(key, value)
        is Set<*> -> putStringSet(key, value as Set<String>)
        else -> throw IllegalArgumentException("SharedPreferences can't be save this type")
      }
    }.apply()
    WelderexLogApi.info(TAG, "putSharedPreferences(key=$key, value=$value)")
  }

  companion object {
    val TAG by lazy {
      "CollectionPreferenceApi"
    }
    /**
     * The file is opened on first access, so the application instance must exist before any
     * property is read or written.
     */
    private val sharedPreference by lazy {
      AppBaseApplication.getInstance().applicationContext.getSharedPreferences(
        "${WelderexAppEnvApi.atypeName}_collection", Context.MODE_PRIVATE
      )
    }

    fun getPreferences(): SharedPreferences {
      return sharedPreference
    }

    fun putValue(key: String, value: Any) {
      getPreferences().edit().apply {
        when (value) {
          is Long -> putLong(key, value)
          is String -> putString(key, value)
          is Int -> putInt(key, value)
          is Boolean -> putBoolean(key, value)
          is Float -> putFloat(key, value)
          is Set<*> -> putStringSet(key, value as Set<String>)
          else -> throw IllegalArgumentException("SharedPreferences can't be save this type")
        }
      }.apply()
      WelderexLogApi.info(TAG, "putSharedPreferences(key=$key, value=$value)")
    }
  }
}
