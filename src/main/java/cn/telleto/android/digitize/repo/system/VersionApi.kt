package cn.telleto.android.digitize.repo.system

import android.content.pm.PackageManager
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.log.api.WelderexLogApi

class VersionApi {
	companion object {
		val tag: String? by lazy { VersionApi::class.simpleName }

		/**
		 * 比较版本，返回去掉点后两个版本号的差值，解析失败返回0
		 */
		fun compareVersion(remoteVersion: String, version2: String): Int {
			var result: Int
			try {
				// Dots are stripped, so "1.10" minus "1.9" is 110 − 19 = 91, while "1.2.1" minus
				// "1.12" is 121 − 112 = 9. Unparsable input returns 0, the same as equal versions.
				result =
					remoteVersion.replace(".", "").toInt() - version2.replace(".", "")
						.toInt()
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
				// A null versionName becomes the text "null". "1.0" is returned only when the
				// package is not found.
				version = packageInfo.versionName.toString()
				version
			} catch (e: PackageManager.NameNotFoundException) {
				WelderexLogApi.exception(tag, e)
				"1.0"
			}
		}
	}
}
