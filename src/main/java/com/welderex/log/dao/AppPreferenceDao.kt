/*
 * Provides a Kotlin property delegate backed by the private SharedPreferences file
 * com_welderex_module_log. Each delegate reads or writes one key. Reads return the stored string;
 * writes accept a String or a Set. getPublicIp uses the delegate to read the value stored under
 * key 010002.
 */
package com.welderex.log.dao

import android.content.Context
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

/**
 * appPreference module dao
 * app preference manager
 *
 */
internal class AppPreferenceDao<T : Any>(private val context: Context, private val prefKey: String) {

    /**
     * local preference
     */
    private val sharedPreference by lazy {
        context.applicationContext
            .getSharedPreferences("com_welderex_module_log", Context.MODE_PRIVATE)
    }

    /**
     * Reads with getString and casts the result to T. A missing key yields the empty-string
     * default.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val value = sharedPreference.getString(prefKey, "")
        @Suppress("UNCHECKED_CAST")
        return (value ?: "") as T
    }

    /**
     * Stores a String with putString and a Set with putStringSet. A null value or any other type
     * throws IllegalArgumentException before apply, so nothing is written. apply commits the edit
     * asynchronously.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        sharedPreference.edit().run {
            when (value) {
                is String -> {
                    putString(prefKey, value)
                }

                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    putStringSet(prefKey, value as Set<String>)
                }

                else -> {
                    throw IllegalArgumentException("SharedPreferences can't be save this type value=$value")
                }
            }
        }.apply()
    }


    companion object {

        // public ip address preference key 010002
        fun getPublicIp(context: Context?): String {
            if (context == null) {
                WelderexLogApi.eLog("[dns] getPublicIp() context is null")
                return ""
            }
            val pIData by AppPreferenceDao<String>(context.applicationContext, "010002")
            return pIData
        }
    }


}
