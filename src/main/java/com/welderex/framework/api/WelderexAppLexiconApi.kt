/*
 * Finds, unpacks, loads, caches and deletes lexicon files kept in a data/ directory, using
 * downloaded or asset copies as sources. getADict and getHdb serve entries from AppResourceBuilder
 * caches. On a miss they load under the AppLexiconApi lock, which loadLexiconForAdgz and
 * decompressAssetsLexicons also take, so the same file is not loaded twice at once. A dict is
 * unpacked into data/ when its file is absent, then initialised with initDict2. The install,
 * download and delete checks build plain file paths by appending a name to an AppIOApi directory,
 * and the delete methods drop the in-memory instance before removing the file.
 */
package com.welderex.framework.api

import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.extension.getSubstringAfterSlash
import com.welderex.framework.repo.extension.listAssetFiles
import com.welderex.framework.repo.extension.toMd5OrSelf
import com.welderex.framework.repo.io.api.AppIOApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.lexicon.api.AppLexiconApi
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalHdb
import com.welderex.log.api.WelderexLogApi

import java.io.File

/**
 * 词库加载模块
 */
class WelderexAppLexiconApi {

	companion object {

		/**
		 * 检测DaoAppLocalDict文件名
		 * 	- 检测是否有新版本的问题
		 */
		fun checkLexiconUpdateToDate(assetPath: String) {
			// For example "ciku/foo.adgz" gives filename "foo.adgz"; both preference keys below
			// use its toMd5OrSelf form behind fixed prefixes.
			val filename = assetPath.substringAfterLast('/')
			val appPreference =
				AppSharedPreferenceApi("00683_" + filename.toMd5OrSelf(), "")

			val cachedVersion by appPreference
			// The delegate reads the preference with an empty default, so when no version is
			// stored nothing is compared and no file is removed.
			if (cachedVersion.isEmpty()) {
				return
			}

			// A non-empty value under this second key counts as up to date even when the hashes
			// differ.
			val dbHasOpen = ("00684_" + filename.toMd5OrSelf()).let { key ->
				val appPreference = AppSharedPreferenceApi(key, "")
				val cachedValue by appPreference
				cachedValue.isNotEmpty()
			}

			// The current version is the string getFileQuickHash returns with maxBytes 64, and
			// plain equality with the stored string decides freshness.
			val nowVersion = WelderexAppFileApi.getFileQuickHash(
				AppBaseApplication.getInstance(),
				assetPath = assetPath,
				maxBytes = 64,
			)

			if (dbHasOpen || cachedVersion == nowVersion) {
				WelderexLogApi.dLog("[init] checkLexiconUpdateToDate() assetPath=$assetPath filename=$filename nowVersion=$nowVersion is-update-to-date.")
			}
			else { // 词库有新版本
				WelderexLogApi.nLog("[init] checkLexiconUpdateToDate() assetPath=$assetPath filename=$filename nowVersion=$nowVersion cachedVersion=$cachedVersion has-new.")
				// "ciku/foo.adgz" maps to data/foo. Deleting that copy makes loadLexiconForAdgz
				// unpack it again on its next call, because it only unpacks when the data/ file is
				// missing.
				val lexiconFileName = assetPath.substringAfterLast('/').replace(".adgz", "")

				// 旧词库文件删除
				val dirPath = WelderexAppFileApi.getFileStoragePath("data/")
				val lexiconFile = File(dirPath, lexiconFileName)
				if (lexiconFile.exists()) {
					WelderexLogApi.nLog("[init] checkLexiconUpdateToDate() assetPath=$assetPath filename=$lexiconFileName delete file=${lexiconFile.absolutePath}.")
					WelderexAppFileApi.deleteFileOrDir(lexiconFile.absolutePath)
				}

			}
		}

		/**
		 * assets词库更新检测
		 */
		@Suppress("unused")
		fun assetsFileUpdateCheck(assetsDir: String) {
			try {
				// Only entries ending in .adgz are checked. Any throwable escapes the forEach, so
				// one failing entry stops the remaining ones and is only logged.
				val assetFiles = assetsDir.listAssetFiles()
				assetFiles.forEach { assetFile ->
					if (assetFile.endsWith(".adgz")) {
						checkLexiconUpdateToDate(assetFile)
					}
				}
			} catch (e: Throwable) {
				WelderexLogApi.exception(AppLexiconApi.getTag(), e, "assetsFileUpdateCheck() assetsDir=$assetsDir")
			}
		}

		/**
		 * 安装 DaoAppLocalDict 文件
		 * @param cikuPath dict的file生成文件path
		 */
		@Synchronized
		@Suppress("MemberVisibilityCanBePrivate")
		fun loadFreeInstallLexicon(
			cikuPath: String?,
		): DaoAppLocalDict? {
			// @Synchronized on a companion function locks the companion object, not AppLexiconApi.
			return AppLexiconApi.loadLexiconForAdgz2(cikuPath)
		}

		/**
		 * 加载DaoAppLocalDict文件
		 * @param cikuName 词库名称或 id，如 geekcode，127101
		 * @param assetsDir 引用分为assets内置引用和download引用 assets内置引用，目录固定为 ciku/ download引用，目录为download
		 * @return DaoAppLocalDict
		 */
		@Suppress("unused")
		fun loadLexiconForAdgz(
			cikuName: String?,
			assetsDir: String = "ciku/",
		): DaoAppLocalDict? {
			// getADict calls this while it already holds this monitor. The lock is reentrant, so
			// the nested block does not block the same thread.
			synchronized(AppLexiconApi) {
				if (cikuName.isNullOrEmpty()) {
					WelderexLogApi.eLog("loadLexiconForAdgz() failed cikuName=null!")
					return null
				}

				return try {
					// 输出文件路径
					val destFile =
						AppIOApi.getFilePath(AppBaseApplication.getInstance(), "data/") + cikuName
					val destFileLocal = File(destFile)
					if (!destFileLocal.exists()) {
						// 解压文件: 先从download目录解压，失败再从assets目录解压
						val decompressStatus =
							AppLexiconApi.decompressLexicon2(false, null, cikuName, true, false) ||
								AppLexiconApi.decompressLexicon2(true, assetsDir, cikuName, true, false)
						WelderexLogApi.nLog("loadLexiconAutoDecompressForAdgz() $destFile decompressStatus=$decompressStatus")
					}

					// Checked again because unpacking may have failed or been skipped; a missing
					// file yields null rather than an exception.
					if (!destFileLocal.exists()) {
						WelderexLogApi.nLog("loadLexiconForAdgz() $destFile initDict() failed destFile not exist!")
						null
					} else {
						// 词库加载
						val dict = DaoAppLocalDict(
							null,
							destFile,
							WelderexAppEnvApi.getAtypeId(),
							AppResourceBuilder.nextLexiconId(),
						)
						// A dict whose init fails is discarded and null is returned, so getADict
						// never caches it.
						val initStatus = dict.initDict2()
						WelderexLogApi.nLog("loadLexiconForAdgz() $destFile initDict()=${initStatus}")
						if (!initStatus) {
							WelderexLogApi.nLog("loadLexiconForAdgz() $destFile initDict() failed destFile is exist!")
							null
						} else {
							dict
						}
					}
				} catch (e: Exception) {
					WelderexLogApi.exception(AppLexiconApi.getTag(), e)
					null
				}
			}
		}

		/**
		 * 资源释放管理
		 */
		fun releaseADict(cikuName: String) {
			// This only calls releaseDict by name; unlike deleteInstalledLexicon, it deletes no
			// file.
			AppResourceBuilder.getInstance().releaseDict(cikuName)
		}

		/**
		 * 资源释放管理
		 */
		internal fun releaseAllADict() {
			AppResourceBuilder.getInstance().releaseAllADict()
		}

		// ====================================== Hi ======================================

		/**
		 * 下载且安装词库Ciku文件
		 */
		@Suppress("unused")
		fun downloadAndInstallCiku(downloadUrl: String?) {
			if (downloadUrl.isNullOrEmpty()) {
				return
			}

			// For a URL ending in "/foo.adgz", fileName is "foo.adgz" and cikuName is "foo".
			// cikuName is only logged, while fileName is passed to startDownload.
			val fileName = downloadUrl.getSubstringAfterSlash()
			val cikuName = fileName.replace(".adgz", "")
			WelderexLogApi.nLog("downloadAndInstallCiku() downloadUrl=$downloadUrl cikuName=$cikuName")

			WelderexAppRequestApi.startDownload(downloadUrl, fileName)
		}

		/**
		 * 加载文件
		 * @param hdbFileName 词库名称或 id，如 geekcode，127101
		 * @return DaoAppLocalHdb
		 */
		fun getHdb(
			hdbFileName: String?,
		): DaoAppLocalHdb? {
			// 缓存获取
			val cacheDao = AppResourceBuilder.getInstance().let {
				// A null name returns null without touching the cache or the lock.
				if (hdbFileName == null) {
					null
				} else if (AppResourceBuilder.hdbCache.containsKey(hdbFileName)) {
					AppResourceBuilder.hdbCache[hdbFileName]
				} else synchronized(AppLexiconApi) {
					// Checked again under the lock the loaders hold, so concurrent callers load once.
					AppResourceBuilder.hdbCache[hdbFileName] ?: try { // 加载hdb
						// Only a non-null result is stored, so a name that fails to load is
						// retried on every call.
						AppLexiconApi.loadLexiconHdb2(hdbFileName)
							?.also { newHdb ->
								AppResourceBuilder.hdbCache[hdbFileName] = newHdb
							}
					} catch (e: Exception) {
						val tag = AppResourceBuilder.TAG
						WelderexLogApi.error(tag, "Get DaoAppLocalHdb $hdbFileName failed , because ${e.message}")
						null // 如果获取失败则返回null
					}
				}
			}
			return cacheDao
		}

		/**
		 * 加载词库
		 * @param cikuName 词库名称或 id，如 geekcode，127101
		 * @param assetsDir 引用分为assets内置引用和download引用 assets内置引用，目录固定为 ciku/ download引用，目录为download
		 * @return 根据atype.id返回DaoAppLocalDict
		 */
		fun getADict(
			cikuName: String?,
			assetsDir: String = "ciku/",
		): DaoAppLocalDict? {
			// 缓存获取
			val cacheDao = AppResourceBuilder.getInstance().let {
				// Same cache-then-lock pattern as getHdb, keyed by cikuName in aDictCache;
				// assetsDir only matters on a miss.
				if (cikuName == null) {
					null
				} else if (AppResourceBuilder.aDictCache.containsKey(cikuName)) {
					AppResourceBuilder.aDictCache[cikuName]
				} else synchronized(AppLexiconApi) {
					// Checked again under the lock the loaders hold, so concurrent callers load once.
					AppResourceBuilder.aDictCache[cikuName] ?: try { // 加载词库
						// loadLexiconForAdgz already catches Exception and returns null, so this
						// catch sees only what escapes it. Null results are not cached.
						loadLexiconForAdgz(cikuName, assetsDir)
							?.also { dict ->
								AppResourceBuilder.aDictCache[cikuName] = dict
							}
					} catch (e: Exception) {
						val tag = AppResourceBuilder.TAG
						WelderexLogApi.error(tag, "Get DaoLocalADict $cikuName failed , because ${e.message}")
						null // 如果获取失败则返回null
					}
				}
			}
			return cacheDao
		}

		/**
		 * 加载基础UI资源词库
		 */
		fun getBaseUiResLexicon(): DaoAppLocalDict? {
			// WelderexAppEnvApi.isShangdi() chooses which file name is resolved through the shared
			// cache.
			return if (WelderexAppEnvApi.isShangdi()) {
				getADict("base_swg.ui_resources")
			} else {
				getADict("base.ui_resources")
			}
		}

		/**
		 * 加载当前atype的chunk词库
		 */
		fun getChunkLexicon(): DaoAppLocalDict? {
			// The name is built from the current atype: for example, name "x" and id 5 give
			// "x_5.chunk". getLuaLexicon does the same with .lua.
			return getADict("${WelderexAppEnvApi.getAtypeName()}_${WelderexAppEnvApi.getAtypeId()}.chunk")
		}

		/**
		 * 加载当前atype的lua词库
		 */
		fun getLuaLexicon(): DaoAppLocalDict? {
			return getADict("${WelderexAppEnvApi.getAtypeName()}_${WelderexAppEnvApi.getAtypeId()}.lua")
		}

		/**
		 * 释放词库文件，非必要不释放
		 */
		@Suppress("unused")
		fun releaseHdb(hdbFileName: String) {
			// Locks the AppResourceBuilder instance. The entry is removed from hdbCache before
			// releaseHdb, so the next getHdb call for this name loads it again.
			synchronized(AppResourceBuilder.getInstance()) {
				val hdbDao = AppResourceBuilder.hdbCache[hdbFileName]
				if (hdbDao != null) {
					AppResourceBuilder.hdbCache.remove(hdbFileName)
					hdbDao.releaseHdb()
				}
			}
		}

		/**
		 * 检测词库文件是否已下载
		 * @param cukuName 词库名称 geekcode
		 * @param isAdgz 是否压缩文件
		 * @return Boolean 下载状态
		 */
		@Suppress("unused")
		fun isLexiconHasDownload(
			cukuName: String?,
			isAdgz: Boolean,
		): Boolean{
			if (cukuName.isNullOrEmpty()) {
				WelderexLogApi.eLog("isLexiconHasDownload() failed cikuName=null!")
				return false
			}

			/* 输出文件路径 */
			val destFile =
				AppIOApi.getFilePath(
					AppBaseApplication.getInstance(),
					"download/"
				) + "$cukuName${if (isAdgz) ".adgz" else ".dgz"}"
			return try {
				File(destFile).exists()
			} catch (e: Exception) {
				WelderexLogApi.exception(AppLexiconApi.getTag(), e)
				false
			}
		}

		/**
		 * 检测词库文件是否已安装
		 * @param cukuName 词库名称或 id
		 * @return Boolean 安装状态
		 */
		@Suppress("unused")
		fun isLexiconHasInstall(
			cukuName: String?,
		): Boolean{
			if (cukuName.isNullOrEmpty()) {
				WelderexLogApi.eLog("isLexiconHasInstall() failed cikuName=null!")
				return false
			}

			/* 词库文件(assets/ciku)是否存在 */
			if (WelderexAppFileApi.isAssetsFileExist(
					"ciku/",
					"$cukuName.adgz"
				)) {
				return true
			} else {
			/* 词库文件(data)是否存在 */
				/* 输出文件路径 */
				val destFile =
					AppIOApi.getFilePath(
						AppBaseApplication.getInstance(),
						"data/"
					) + cukuName

				return try {
					File(destFile).exists()
				} catch (e: Exception) {
					WelderexLogApi.exception(AppLexiconApi.getTag(), e)
					false
				}
			}
		}

		/**
		 * 检测hdb文件是否已安装
		 * @param hdbName hdb文件
		 * @return Boolean 安装状态
		 */
		@Suppress("unused")
		fun isHdbHasInstall(
			hdbName: String?,
		): Boolean{
			if (hdbName.isNullOrEmpty()) {
				WelderexLogApi.eLog("isHdbHasInstall() failed hdbFileName=null!")
				return false
			}

			/* 词库文件(data)是否存在 */
			/* 输出文件路径 */
			val destFile =
				AppIOApi.getFilePath(
					AppBaseApplication.getInstance(),
					"data/"
				) + hdbName
			return try {
				File(destFile).exists()
			} catch (e: Exception) {
				WelderexLogApi.exception(AppLexiconApi.getTag(), e)
				false
			}
		}

		/**
		 * 删除已安装的词库
		 * @param cukuName 词库名称
		 * @return 删除是否成功
		 */
		@Suppress("unused")
		fun deleteInstalledLexicon(cukuName: String?): Boolean{
			if (cukuName.isNullOrEmpty()) {
				WelderexLogApi.eLog("deleteInstalledLexicon() failed cikuName=null!")
				return false
			}

			WelderexLogApi.nLog("deleteInstalledLexicon() release cikuName=$cukuName and delete")
			//释放内存中实例
			AppResourceBuilder.getInstance().releaseDict(cukuName)

			/* 输出文件路径 */
			val destFile =
				AppIOApi.getFilePath(
					AppBaseApplication.getInstance(),
					"data/"
				) + cukuName
			return try {
				File(destFile).delete()
			} catch (e: Exception) {
				WelderexLogApi.exception(AppLexiconApi.getTag(), e)
				false
			}
		}

		/**
		 * 删除已安装的hdb
		 * @param hdbName hdb文件名称
		 * @return 删除是否成功
		 */
		@Suppress("unused")
		fun deleteInstalledHdb(hdbName: String?): Boolean{
			if (hdbName.isNullOrEmpty()) {
				WelderexLogApi.eLog("deleteInstalledLexicon() failed hdbFileName=null!")
				return false
			}

			WelderexLogApi.nLog("deleteInstalledHdb() release hdbFileName=$hdbName and delete")
			// The hdbCache entry is dropped and released before the file is deleted.
			releaseHdb(hdbName)

			/* 输出文件路径 */
			val destFile =
				AppIOApi.getFilePath(
					AppBaseApplication.getInstance(),
					"data/"
				) + hdbName

			return try {
				File(destFile).delete()
			} catch (e: Exception) {
				WelderexLogApi.exception(AppLexiconApi.getTag(), e)
				false
			}
		}

		// ====================================== Hi2 ======================================

		/**
		 * 加载 assets/hdb 文件
		 */
		@Synchronized
		@Suppress("unused")
		fun decompressAssetsHdbs(
			assetsDir: String = "hdb/",
			progressCallback: ((current: Int, total: Int) -> Unit)? = null,
		) {
			AppLexiconApi.decompressAssetsHdbs2(assetsDir, progressCallback)
		}

		/**
		 * 加载 assets 向量文件
		 */
		@Synchronized
		@Suppress("unused")
		fun decompressAssetsVectors(
			progressCallback: ((current: Int, total: Int) -> Unit)? = null,
		) {
			// Like the other @Synchronized wrappers here, this locks the companion object and
			// forwards to AppLexiconApi with the given progress callback.
			AppLexiconApi.decompressAssetsVectors2(progressCallback)
		}

		/**
		 * 解压词库文件
		 * @param isBuildIn 是否内置风格
		 * @param assetsDir assets 目录
		 * @param cukuName 词库名称
		 * @param isAdgz 是否压缩文件
		 * @param isOverwrite 是否覆盖文件
		 */
		fun decompressLexicon(
			isBuildIn: Boolean,
			assetsDir: String?,
			cukuName: String?,
			isAdgz: Boolean,
			isOverwrite: Boolean = false,
		): Boolean {
			return AppLexiconApi.decompressLexicon2(isBuildIn, assetsDir, cukuName, isAdgz, isOverwrite)
		}

		/**
		 * 加载 assets/ciku 文件
		 * @param assetsDir assets目录
		 */
		@Deprecated(message = "loadLexiconForAdgz() auto decompress adgz.")
		fun decompressAssetsLexicons(
			assetsDir: String?,
			progressCallback: ((current: Int, total: Int) -> Unit)? = null,
		) {
			synchronized(AppLexiconApi) {
				if (assetsDir == null) {
					WelderexLogApi.eLog("decompressAssetsLexicons() failed assetsDir=null!")
					return
				}

				try {
					// assets/%dir目录读取文件
					val assetFiles = AppBaseApplication.getInstance().assets.list(
						if (assetsDir.endsWith(File.separator)) assetsDir.substring(0, assetsDir.length-1) else assetsDir)
					WelderexLogApi.nLog("decompressAssetsLexicons() assetsDir=$assetsDir assetFiles count=${assetFiles?.size ?: 0}")
					// assets文件迭代
					assetFiles?.forEachIndexed { index, assetFile ->
						// assets文件整编得到需要输出的文件名称
						val destFileName = assetFile
							.replace(".adgz", "")
							.replace(".dgz", "")
						val isAdgz = assetFile.endsWith(".adgz")
						// 解压文件
						AppLexiconApi.decompressLexicon2(true, assetsDir, destFileName, isAdgz, false)
						// The index is zero-based, so three files report (0,3), (1,3) and (2,3),
						// never (3,3).
						progressCallback?.invoke(index, assetFiles.size)
					}
				} catch (e: Exception) {
					WelderexLogApi.exception(AppLexiconApi.getTag(), e)
				}
			}
		}

	}
}
