/*
 * Persists OCR module flags in one app-private SharedPreferences file named from atypeName plus
 * "_ocr". The class is a property delegate bound to one key: reads pick a typed getter from the
 * default's runtime type, and writes pick a typed putter from the value's runtime type. The
 * companion object lazily opens that shared file and holds the known keys. It also offers
 * setSharedValue for writes that have no delegated property. Every read and write is logged with
 * its key and value.
 */
package com.welderex.lib.ocr.api

import android.content.Context
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

/**
 * name is the preference key, and default is returned when the key is absent; a typical use is a
 * var declared "by OcrSharedPreferenceApi(WELDEREX_OCR_AUTO_SAVE, false)".
 */
class OcrSharedPreferenceApi<T>(val name: String, val default: T) {

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
                val res: Any? = with(sharedPreference) {
                        // The branch follows the default's runtime type, not T. A default of 0
                        // uses getInt, and a null default matches no branch and throws
                        // IllegalArgumentException. A Set default is passed unchecked as
                        // Set<String>.
                        when (default) {
                                is Long -> getLong(name, default)
                                is String -> getString(name, default)
                                is Int -> getInt(name, default)
                                is Boolean -> getBoolean(name, default)
                                is Float -> getFloat(name, default)
                                is Set<*> -> getStringSet(name, default as Set<String>)
                                else -> throw IllegalArgumentException("SharedPreferences can't be get this type")
                        }
                }
                WelderexLogApi.info(
                        tag,
                        "getSharedPreferences(key=$name, value=$res)"
                )
                // The unchecked cast relies on each branch returning the same type as default.
                return res as T
        }

        @Suppress("UNCHECKED_CAST")
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                val spe = sharedPreference.edit()
                with(spe) {
                        // The branch follows the runtime type of the written value. A null value
                        // matches no branch and throws before anything is edited.
                        when (value) {
                                is Long -> putLong(name, value)
                                is String -> putString(name, value)
                                is Int -> putInt(name, value)
                                is Boolean -> putBoolean(name, value)
                                is Float -> putFloat(name, value)
                                is Set<*> -> putStringSet(name, value as Set<String>)
                                else -> throw IllegalArgumentException("SharedPreferences can't be save this type")
                        }.apply()
                }
                WelderexLogApi.info(
                        tag,
                        "putSharedPreferences(key=$name, value=$value)"
                )
        }

        /**
         * The constants are preference keys meant to be passed as name or key.
         */
        companion object {
                const val WELDEREX_OCR_TUTORIAL = "00001"
                const val WELDEREX_OCR_AUTO_SAVE = "00002"
                const val WELDEREX_TRANSLATION_BUTTON_GUIDE = "00003"
                const val WELDEREX_OCR_AI_TOTURIAL = "00004"
                const val WELDEREX_OCR_SWITCH_GUIDE = "00005"
                const val WELDEREX_GRAMMATICAL_ANALYSIS_POINT = "00006"
        
                private val tag by lazy {
                        OcrSharedPreferenceApi::class.java.simpleName
                }
        
                /**
                 * Being lazy, the application context is only touched on the first read or write,
                 * so the application instance must exist by then.
                 */
                private val sharedPreference by lazy {
                        AppBaseApplication.getInstance().applicationContext
                                .getSharedPreferences(
                                        WelderexAppEnvApi.atypeName + "_ocr",
                                        Context.MODE_PRIVATE
                                )
                }
        
                /**
                 * This applies the same type dispatch as setValue but takes an arbitrary key and a
                 * non-null value, for callers without a delegated property.
                 */
                @Suppress("UNCHECKED_CAST")
                fun setSharedValue(key: String, value: Any) {
                        val spe = sharedPreference.edit()
                        with(spe) {
                                when(value) {
                                        is Long -> putLong(key, value)
                                        is String -> putString(key, value)
                                        is Int -> putInt(key, value)
                                        is Boolean -> putBoolean(key, value)
                                        is Float -> putFloat(key, value)
                                        is Set<*> -> putStringSet(key, value as Set<String>)
                                        else -> throw IllegalArgumentException("SharedPreferences can't be save this type")
                                }.apply()
                        }
                        WelderexLogApi.info(
                                tag,
                                "putSharedPreferences(key=$key, value=$value)"
                        )
                }
        }
}
