/*
 * Reads configuration for the app: manifest meta-data through the package manager, and system
 * properties through reflection on the android.os.SystemProperties class. Each method catches and
 * logs its own exceptions under TAG and returns null or a default instead of throwing. The methods
 * are independent of each other and need no particular call order.
 */
package com.welderex.framework.repo.system

import android.content.pm.PackageManager
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.lang.reflect.InvocationTargetException

class AppMetaDataApi {
    companion object {
        /**
         * 获取AndroidManifest.xml中meta-data中name为key的value
         * 需要使用他的key 都要先在meta-data配置好！
         */
        fun getMetaData(key: String) : String? {
            // value stays null if the lookup throws or the key is absent; toString turns
            // non-string meta-data, such as an integer id, into text.
            var value: String? = null
            try {
                val context = AppBaseApplication.getInstance()
                val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                value = appInfo.metaData?.get(key)?.toString()
            } catch (e : Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // Treats unfilled placeholders as not configured; e.g. key "QQ_ID" with value "qq_id"
            // gives null, while "QQ_ID" with any other non-empty value is returned unchanged.
            fun checkValue(key: String, value: String?) : String? {
                // A null or empty value is only logged and then returned as it is, so a caller can
                // get either null or an empty string.
                if (value.isNullOrEmpty()) {
                    WelderexLogApi.error(TAG, "MetaDataApi meta-data [$key] is not config!")
                } else if (value == when (key) {
                        "WEIBO_ID"                  -> { "wb_id" }
                        "QQ_ID"                     -> { "qq_id" }
                        "SHANYAN_ID"                -> { "sy_id" }
                        "UMENG_CHANNEL"             -> { null }

                        "com.vivo.push.app_id"                     -> { "vivo_push_id" }
                        "com.vivo.push.api_key"                     -> { "vivo_push_key" }
                        "com.vivo.unionsdk.open.appid"                     -> { "vivo_appid" }

                        else -> { null }
                    }) {
                    // Reached only when the value equals its key's placeholder; UMENG_CHANNEL and
                    // unlisted keys map to null, which a non-empty value never equals, so they
                    // always pass.
                    WelderexLogApi.error(TAG, "MetaDataApi meta-data [$key] is not config!")
                    return null
                }
                return value
            }
            return checkValue(key, value)
        }

        /**
         * 获取系统属性的配置值
         */
        fun getSystemProperty(properName: String, defaultValue: String): String? {
            try {
                // SystemProperties is not part of the public SDK, so it is found by name and its
                // static get(String, String) is invoked; the receiver argument is ignored for a
                // static method.
                val spClass = Class.forName("android.os.SystemProperties")
                val method = spClass.getMethod("get", *arrayOf(String::class.java, String::class.java))
                val value = method.invoke(spClass, *arrayOf<Any?>(properName, defaultValue))
                // A non-String result gives null; only an exception makes the method return
                // defaultValue.
                if (value is String)
                    return value
                return null
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return defaultValue
        }

        /**
         * 使用反射法获取系统属性的配置值
         */
        fun getSystemPropertyReflect(key: String): Any? {
            // Same lookup through the app's class loader, with an empty default passed to get, so
            // an unset property normally comes back as an empty string rather than null.
            try {
                val classLoader = AppBaseApplication.getInstance().classLoader
                //加载 SystemProperties 类
                val c = classLoader.loadClass("android.os.SystemProperties")
                //创建参数类型数组
                val paramTypes = arrayOf(key.javaClass, "".javaClass)
                //获取 get 方法
                val get = c.getMethod("get", *paramTypes)
                //执行函数
                val returnStr = get.invoke(c, *arrayOf<Any>(key, ""))
                // A non-null result is returned as is; a null result, like every caught exception
                // below, ends in return null.
                if (returnStr != null) {
                    return returnStr
                }
            } catch (e: ClassNotFoundException) {
                WelderexLogApi.exception(TAG, e)
            } catch (e: NoSuchMethodException) {
                WelderexLogApi.exception(TAG, e)
            } catch (e: InvocationTargetException) {
                WelderexLogApi.exception(TAG, e)
            } catch (e: IllegalAccessException) {
                WelderexLogApi.exception(TAG, e)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return null
        }

        /**
         * Log tag, created on first use.
         */
        val TAG: String by lazy { "AppMetaDataApi" }
    }
}
