/*
 * Reads runtime configuration from Android system properties, through reflection on the hidden
 * android.os.SystemProperties class, and from the application's manifest meta-data. Every reader
 * lives in the nested SystemPropertyReader object and logs caught exceptions under one shared tag.
 * Instead of throwing, each reader falls back to a default or to null. The meta-data reader also
 * treats known placeholder values as unset.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.lang.reflect.InvocationTargetException

object AppConfigHolder {

    /**
     * Lazily resolved class simple name, used as the tag for every log call in this file and
     * returned by getLogTag.
     */
    private val logTag by lazy { AppConfigHolder::class.java.simpleName }

    object SystemPropertyReader {
        /**
         * Returns defaultValue when the reflective lookup throws. If the invoked method returns
         * something that is not a String, the as? cast yields null instead.
         */
        fun getSystemProperty(key: String, defaultValue: String): String? {
            var value: String? = defaultValue
            try {
                val clz = Class.forName("android.os.SystemProperties")
                val method = clz.getMethod("get", String::class.java, String::class.java)
                // get is static, so invoke ignores the class object passed as receiver.
                value = method.invoke(clz, key, defaultValue) as? String
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            return value
        }


        /**
         * Same lookup, but through the application's class loader and with an empty default.
         * Returns null both when any exception is caught and when invoke returns null.
         */
        @SuppressLint("PrivateApi")
        fun getSystemPropertyValue(key: String): Any? {
            try {
                val application = AppBaseApplication.getContext()
                val classLoader = application.classLoader
                val clz = classLoader.loadClass("android.os.SystemProperties")
                val method = clz.getMethod("get", key.javaClass, "".javaClass)
                val value = method.invoke(clz, key, "")
                if (value != null) {
                    return value
                }
            } catch (e: ClassNotFoundException) {
                WelderexLogApi.exception(logTag, e)
            } catch (e: NoSuchMethodException) {
                WelderexLogApi.exception(logTag, e)
            } catch (e: InvocationTargetException) {
                WelderexLogApi.exception(logTag, e)
            } catch (e: IllegalAccessException) {
                WelderexLogApi.exception(logTag, e)
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            return null
        }

        /**
         * The suppression covers the deprecated getApplicationInfo(String, int) overload and
         * Bundle.get. Any meta-data type is turned into a string, so an integer 42 becomes "42".
         */
        @Suppress("DEPRECATION")
        fun getMetaData(key: String): String? {
            var value: String? = null
            try {
                val application: Context = AppBaseApplication.getContext()
                val packageManager = application.packageManager
                val applicationInfo: ApplicationInfo =
                    packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                val metaDataBundle = applicationInfo.metaData
                value = metaDataBundle?.get(key)?.toString()
            } catch (ex: Exception) {
                WelderexLogApi.exception(logTag, ex)
            }

            // A missing or empty value is only logged. An empty string is returned as "", not
            // turned into null.
            if (value.isNullOrEmpty()) {
                WelderexLogApi.error(logTag, "MetaDataApi meta-data [$key] is not config!")
            } else {
                // A value equal to its placeholder means the real one was never filled in
                val defaultValue = when (key) {
                    "com.vivo.unionsdk.open.appid" -> "vivo_appid"
                    "com.vivo.push.app_id" -> "vivo_push_id"
                    "com.vivo.push.api_key" -> "vivo_push_key"
                    "SHANYAN_ID" -> "sy_id"
                    "QQ_ID" -> "qq_id"
                    "WEIBO_ID" -> "wb_id"
                    "UMENG_CHANNEL"-> null
                    else -> null
                }
                // Example: key QQ_ID holding "qq_id" is logged and nulled. Keys mapped to null can
                // never equal a non-empty value, so their values pass through unchanged.
                if (value == defaultValue) {
                    WelderexLogApi.error(logTag, "MetaDataApi meta-data [$key] is not config!")
                    value = null
                }
            }
            return value
        }

        fun getLogTag(): String = logTag

    }

}
