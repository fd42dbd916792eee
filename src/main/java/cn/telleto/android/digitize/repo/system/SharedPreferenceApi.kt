/*
 * Reads and writes one private preferences file, either as a property delegate bound to a key and
 * default, or through saveValue. The stored type is chosen at run time: from the default value
 * when reading and from the value when writing, so a delegate's default fixes what it can read.
 * Only Long, String, Int, Boolean, Float and string sets are handled; any other type throws
 * IllegalArgumentException. Every read and write is logged with its key and value.
 */
package cn.telleto.android.digitize.repo.system

import android.content.Context
import android.content.SharedPreferences
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

class SharedPreferenceApi<T>(private val name: String, private val defaultValue: T) {
	@Suppress("UNCHECKED_CAST")
	operator fun getValue(someClass: Any?, property: KProperty<*>): T = with(getPreferences()) {
		// A null default matches no branch and throws, so delegates need a non-null default.
		val res: Any? = when (defaultValue) {
			is Long -> getLong(name, defaultValue)
			is String -> getString(name, defaultValue)
			is Int -> getInt(name, defaultValue)
			is Boolean -> getBoolean(name, defaultValue)
			is Float -> getFloat(name, defaultValue)
			is Set<*> -> getStringSet(name, defaultValue as Set<String>)
			else -> throw IllegalArgumentException("SharedPreferences can't be get this type")
		}
		WelderexLogApi.info(tag, "getSharedPreferences(key=$name, value=$res)")
		// Unchecked cast: a key saved earlier under another type fails here or inside the getter.
		res as T
	}

	operator fun setValue(someClass: Any?, property: KProperty<*>, value: T) = with(getPreferences().edit()) {
		// A null value matches no branch and throws instead of removing the key; apply commits to
		// memory at once and to disk in the background.
		when (value) {
			is Long -> putLong(name, value)
			is String -> putString(name, value)
			is Int -> putInt(name, value)
			is Boolean -> putBoolean(name, value)
			is Float -> putFloat(name, value)
			is Set<*> -> putStringSet(name, value as Set<String>)
			else -> throw IllegalArgumentException("SharedPreferences can't be save this type")
		}.apply()
		WelderexLogApi.info(tag, "putSharedPreferences(key=$name, value=${value.toString()})")
	}

	companion object {
		val tag: String by lazy { SharedPreferenceApi::class.java.simpleName }
		/**
		 * The file is opened once, on first use, from the application context, so the application
		 * must exist by then.
		 */
		private val sharedPreferences: SharedPreferences by lazy {
			BaseApplication.getApplication2().applicationContext
				.getSharedPreferences("sw_gjxhdzd", Context.MODE_PRIVATE)
		}

		private fun getPreferences(): SharedPreferences {
			return sharedPreferences
		}

		/**
		 * Same type rules as setValue, but for any key without a delegate.
		 */
		fun <T> saveValue(key: String, value: T) = with(getPreferences().edit()) {
			when (value) {
				is Long -> putLong(key, value)
				is String -> putString(key, value)
				is Int -> putInt(key, value)
				is Boolean -> putBoolean(key, value)
				is Float -> putFloat(key, value)
				is Set<*> -> putStringSet(key, value as Set<String>)
				else -> throw IllegalArgumentException("SharedPreferences can't be save this type")
			}.apply()
			WelderexLogApi.info(tag, "putSharedPreferences(key=$key, value=${value.toString()})")
		}


	}
}
