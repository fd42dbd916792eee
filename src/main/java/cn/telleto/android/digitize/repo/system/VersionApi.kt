/*
 * Compares dotted version strings and reads the app's own version name from the package manager.
 * compareVersion returns the first nonzero segment difference, so its sign tells which version is
 * newer. getVersionName falls back to "1.0" when the package lookup fails.
 */
package cn.telleto.android.digitize.repo.system

import android.content.pm.PackageManager
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.log.api.WelderexLogApi

class VersionApi {
	companion object {
		/**
		 * Nullable because KClass.simpleName is null for anonymous classes.
		 */
		val tag: String? by lazy { VersionApi::class.simpleName }

		/**
		 * 比较版本，按点分段逐段比较，返回第一个不同段的差值，解析失败返回0
		 */
		fun compareVersion(remoteVersion: String, version2: String): Int {
			var result: Int
			try {
				// Segments are compared in order, missing segments count as 0, so "1.10" minus "1.9"
				// is 10 − 9 = 1, and "1.2.1" minus "1.12" is 2 − 12 = −10. Unparsable input returns 0,
				// the same as equal versions.
				val remoteParts = remoteVersion.split(".").map { it.toInt() }
				val localParts = version2.split(".").map { it.toInt() }
				result = 0
				// Running to the longer length lets "1.0.1" against "1.0" compare 1 − 0 = 1.
				for (i in 0 until maxOf(remoteParts.size, localParts.size)) {
					val diff = remoteParts.getOrElse(i) { 0 } - localParts.getOrElse(i) { 0 }
					if (diff != 0) {
						result = diff
						break
					}
				}
			} catch (e: Exception) {
				WelderexLogApi.exception(tag, e)
				result = 0
			}
			return result
		}


		/**
		 * 获取当前软件的版本
		 */
		fun getVersionName(): String {
			val application = BaseApplication.getApplication2()

			val packageManager = application.packageManager
			val packageName = application.packageName
			var version: String
			return try {
				val packageInfo = packageManager.getPackageInfo(packageName, 0)
				// toString turns a null versionName into the text "null" rather than the fallback.
				version = packageInfo.versionName.toString()
				version
			} catch (e: PackageManager.NameNotFoundException) {
				WelderexLogApi.exception(tag, e)
				"1.0"
			}
		}
	}
}
