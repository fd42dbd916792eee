/*
 * Reads the version code and version name of the running app's own package from PackageManager,
 * with the application instance as context. Each lookup catches only a missing-package error, logs
 * it under the class tag, and falls back to a fixed value.
 */
package com.welderex.framework.repo.system

import android.content.pm.PackageManager
import android.os.Build
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

class AppVersionApi {
    companion object {
        val tag = lazy { AppVersionApi::class.simpleName }

        fun getVersionCode(): Long {
            val context = AppBaseApplication.getInstance()
            val packageManager = context.packageManager
            val packageName = context.packageName

            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                // Android P added the 64-bit longVersionCode; older releases expose only the int
                // versionCode, which is widened to Long here.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                WelderexLogApi.exception(tag.value, e)
            }
            return 0
        }

        fun getVersionName(): String {
            val context = AppBaseApplication.getInstance()
            val packageManager = context.packageManager
            val packageName = context.packageName

            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                // A null versionName becomes the text "null" through Kotlin's nullable toString.
                return packageInfo.versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                WelderexLogApi.exception(tag.value, e)
            }
            return "1.0.0"
        }
    }
}
