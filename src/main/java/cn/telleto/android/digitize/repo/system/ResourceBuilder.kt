/*
 * Finds local dictionaries by an id built from the current org id and a suffix, and maps raw
 * resource names to resource ids. When the direct id lookup fails, findDict lists the app's data
 * folder and tries matching file names as dictionary ids instead. A single lazily created instance
 * forwards its dictionary calls to the companion functions and its string and typeface calls to
 * the framework resource helper.
 */
package cn.telleto.android.digitize.repo.system

import android.graphics.Typeface
import cn.telleto.android.digitize.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppIOApi
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

class ResourceBuilder {
	companion object {
		val tag: String by lazy { ResourceBuilder::class.java.simpleName }

		/**
		 * SYNCHRONIZED lazy creates exactly one instance, even when first touched from several
		 * threads at once.
		 */
		private val builder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			ResourceBuilder()
		}

		fun getInstance(): ResourceBuilder {
			return builder
		}
		/**
		 * The same object as getInstance, exposed under a fixed JVM name for Java callers.
		 */
		val instance: ResourceBuilder @JvmName("instance") get() = builder

		/**
		 * 寻找到对应的辞典类型
		 */
		fun findDict(suffix: String): DaoAppLocalDict? {
			val currentOrgId = WelderexAppEnvApi.getGtypeId()
			// For example, org id 7 with suffix "_x" gives the id "sw_gjxhdzd_7_x".
			val dictId = "sw_gjxhdzd_$currentOrgId$suffix"

			var daoAppLocalDict = WelderexAppLexiconApi.getADict(dictId)

			if (daoAppLocalDict == null) {
				val dictIdPrefixList = ArrayList<String>()

				val assetsPath = "data/"
				val path = assetsPath
				val filePath = AppIOApi.getFilePath(AppBaseApplication.getInstance(), path)
				// File.list returns null when the folder is missing or is not a directory; orEmpty
				// turns that into no candidates, so the function then returns null.
				val files = File(filePath).list().orEmpty()


				// Fallback: file names in the data folder are tried as dict ids in listing order,
				// and the first that resolves wins. The org id must stand whole between non-digits,
				// so org id 1 does not match names holding 12.
				val fileNameList = files.filter {
					(it.split(Regex("\\D+")).contains(currentOrgId.toString()) && it.endsWith(suffix))
				}

				dictIdPrefixList.addAll(fileNameList)

				// The file names are passed to the lexicon whole, with any extension they carry.
				for (dictIdPrefix in dictIdPrefixList) {
					val daoAppLocalDict1 = WelderexAppLexiconApi.getADict(dictIdPrefix)
					if (daoAppLocalDict1 != null) {
						daoAppLocalDict = daoAppLocalDict1
						break
					}
				}
			}

			return daoAppLocalDict
		}

		fun findDictWithSuffix(gtypeId: String, suffix: String?): DaoAppLocalDict? {
			// No org id is added here, and a null suffix is rendered as the text "null".
			return WelderexAppLexiconApi.getADict("sw_gjxhdzd_$gtypeId$suffix")
		}

		/**
		 * 基于资源名称获取对应的资源id
		 */
		fun getResourceId(resName: String): Int {
			// An empty name returns 0 without a lookup, the same value getIdentifier gives for a
			// name that is not found.
			return if (resName.isEmpty()) 0
			else {
				try {
					val application = AppBaseApplication.getInstance()
					// The type name is read from a raw resource, so only raw resources are
					// searched; any exception is logged and also yields 0.
					application.resources.getIdentifier(resName,
						application.resources.getResourceTypeName(R.raw.audio_right), application.packageName)
				} catch (e: Exception) {
					WelderexLogApi.exception(tag, e)
					0
				}
			}
		}
	}

	/**
	 * The instance methods only delegate, so both call styles share the same lookup rules.
	 */
	fun findDict(suffix: String): DaoAppLocalDict? = Companion.findDict(suffix)

	fun findDictWithSuffix(gtypeId: String, suffix: String?): DaoAppLocalDict? =
		Companion.findDictWithSuffix(gtypeId, suffix)

	fun getStringByName(resName: String?): String? = WelderexAppResApi.getStringByName(resName)

	fun getTypefaceByName(assetsFontPath: String?): Typeface? = WelderexAppResApi.getTypefaceByName(assetsFontPath)

	fun getTypefaceByName(context: android.content.Context?, assetsFontPath: String?): Typeface? =
		WelderexAppResApi.getTypefaceByName(assetsFontPath)
}
