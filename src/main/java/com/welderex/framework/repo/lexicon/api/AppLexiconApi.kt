/*
 * Copies bundled asset files into app-private folders, builds lexicon dictionaries from compressed
 * sources, and opens already-prepared dictionary files. The two asset-copy methods list an asset
 * folder and copy each entry that is not yet on disk, reporting (index, total) after each entry.
 * decompressLexicon2 finds a .dgz or .adgz source in download/ (copied from assets or taken from
 * the external download folder) and converts it into data/ through DaoAppLocalDict. The two load
 * methods open files that are already in place and return a loader only if its init call reports
 * success. Every method locks the companion object, so copy, convert and load calls never run at
 * the same time.
 */
package com.welderex.framework.repo.lexicon.api

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppIOApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalHdb
import com.welderex.log.api.WelderexLogApi
import java.io.File

class AppLexiconApi {
    companion object {
        private val TAG by lazy { "AppLexiconApi" }
        fun getTag(): String = TAG

        /**
         * Copies each file listed under assetsDir into the data/ folder. Exceptions are logged and
         * swallowed, so the caller gets no error, and the callback stops for any entries left
         * after the failure.
         */
        @Synchronized
        fun decompressAssetsHdbs2(
            assetsDir: String,
            callback: ((index: Int, count: Int) -> Unit)?
        ) {
            try {
                val context = AppBaseApplication.getInstance()
                val assetManager = context.assets
                // AssetManager.list needs the folder name without a trailing separator, so one is
                // stripped, e.g. "x/" becomes "x"; only a single trailing separator is removed.
                val assetFiles = assetManager.list(
                    if (assetsDir.endsWith(File.separator)) {
                        assetsDir.substring(0, assetsDir.length - 1)
                    } else {
                        assetsDir
                    }
                )
                WelderexLogApi.nLog(
                    "decompressAssetsHdbs() assetsDir="
                            + assetsDir
                            + " assetFiles count="
                            + (assetFiles?.size ?: 0)
                )
                // A null listing copies nothing and never calls the callback; an empty listing
                // also never calls it.
                assetFiles?.let {
                    val hdbDataDir =
                        AppIOApi.getFilePath(AppBaseApplication.getInstance(), "data/")
                    // The asset folder name is rebuilt with exactly one trailing separator so that
                    // path + name forms a valid asset path, e.g. "x" gives "x/" and then "x/a".
                    val path =
                        if (assetsDir.endsWith(File.separator)) assetsDir else assetsDir + File.separator
                    for ((index, assetname) in assetFiles.withIndex()) {
                        val srcName = path + assetname
                        // The destination is the data/ path string with the asset name appended
                        // directly, so the asset's file name is kept unchanged.
                        val destName = hdbDataDir + assetname
                        // Existing destination files are never overwritten, so a changed asset
                        // with the same name does not replace a copy already on disk.
                        if (!WelderexAppFileApi.isFileExist(destName)) {
                            val result = WelderexAppFileApi.copyAssetsFile(
                                srcName,
                                destName
                            )
                            // The copy result is only logged; a failed copy does not stop the loop
                            // or change what the callback receives.
                            WelderexLogApi.nLog(
                                "decompressAssetsHdbs() assetsDir="
                                        + assetsDir
                                        + " srcName="
                                        + assetname
                                        + " copyAssetsFile to "
                                        + hdbDataDir + assetname
                                        + " result=" + result
                            )
                        } else {
                            WelderexLogApi.nLog(
                                "decompressAssetsHdbs() " + srcName
                                        + " decompress to " + destName
                                        + " file has exist"
                            )
                        }
                        // The index is 0-based and runs for both copied and skipped files, so
                        // three entries give (0,3), (1,3), (2,3).
                        callback?.invoke(index, assetFiles.size)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * Works the same way as decompressAssetsHdbs2, but uses the fixed asset folder "hdx/" and
         * copies into a folder of the same relative name under the app file path instead of data/.
         */
        @Synchronized
        fun decompressAssetsVectors2(callback: ((index: Int, count: Int) -> Unit)?) {
            try {
                val context = AppBaseApplication.getInstance()
                val assetManager = context.assets
                val assetsDir = "hdx/"
                // dropLast(1) removes the trailing '/' so that list() receives "hdx".
                val assetFiles = assetManager.list(assetsDir.dropLast(1))
                WelderexLogApi.nLog(
                    "decompressAssetsVectors() assetsDir="
                            + assetsDir
                            + " assetFiles count="
                            + (assetFiles?.size ?: 0)
                )
                assetFiles?.let {
                    val vectorsDataDir =
                        AppIOApi.getFilePath(AppBaseApplication.getInstance(), assetsDir)
                    val path = if (assetsDir.endsWith(File.separator)) assetsDir else assetsDir + File.separator
                    for ((index, assetname) in assetFiles.withIndex()) {
                        val srcName = path + assetname
                        val destName = vectorsDataDir + assetname
                        if (!WelderexAppFileApi.isFileExist(destName)) {
                            val result = WelderexAppFileApi.copyAssetsFile(
                                srcName,
                                destName
                            )
                            WelderexLogApi.nLog(
                                "decompressAssetsVectors() assetsDir="
                                        + assetsDir
                                        + " srcName="
                                        + assetname
                                        + " copyAssetsFile to "
                                        + vectorsDataDir + assetname
                                        + " result=" + result
                            )
                        } else {
                            WelderexLogApi.nLog(
                                "decompressAssetsVectors() " + srcName
                                        + " decompress to " + destName
                                        + " file has exist"
                            )
                        }
                        callback?.invoke(index, assetFiles.size)
                    }
                }
            } catch (e: Exception) {
                // As in the other copy method, the failure is only logged and the remaining
                // entries are skipped.
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * @param fromAssets 是否从Assets拷贝词库文件
         * @param assetsDir Assets内的目录
         * @param cikuName  词库file name
         * @param isAdgz    是否为 .adgz 词库
         * @param forceDecompress 是否强制解压
         * @return 是否解压成功
         */
        @Synchronized
        fun decompressLexicon2(
            fromAssets: Boolean,
            assetsDir: String?,
            cikuName: String?,
            isAdgz: Boolean,
            forceDecompress: Boolean
        ): Boolean {
            // 先判断传入的cikuFileName
            if (cikuName.isNullOrEmpty()) {
                WelderexLogApi.eLog("decompressAssetsLexicons() failed cikuName=null!")
                return false
            }

            // 如果当前内存中的这个词库已被加载, 就先把它释放了再处理
            AppResourceBuilder.getInstance().releaseDict(cikuName)

            // 测试记录时间
            val start = System.currentTimeMillis()

            // 目标路径
            val destDir =
                AppIOApi.getFilePath(AppBaseApplication.getInstance(), "data/")
            // releaseDict has already run at this point, so even a call that fails here has
            // unloaded the in-memory dictionary with this name.
            if (destDir.isNullOrEmpty()) {
                WelderexLogApi.eLog(
                    "decompressLexicon() failed destDir=$destDir!"
                )
                return false
            }
            // The mkdirs result is only logged, and the method continues whether or not the folder
            // could be created.
            if (!WelderexAppFileApi.isFileExist(destDir)) {
                val result = File(destDir).mkdirs()
                WelderexLogApi.wLog(
                    "decompressLexicon() destDir $destDir is not exist and mkdirs result=$result"
                )
            }
            // The converted output has no extension: it is the data/ path plus the bare lexicon
            // name.
            val destFile = destDir + cikuName
            // 被解压的词库文件路径
            var cikuPath: String
            // An existing converted file is reused unless forceDecompress is set; in that case
            // none of the source-lookup or conversion code runs and the method returns true.
            if (!WelderexAppFileApi.isFileExist(destFile) || forceDecompress) {
                // 当前词库不存在，需要解压
                // download 词库文件路径
                val downloadFileName = cikuName + if (isAdgz) ".adgz" else ".dgz"
                cikuPath =
                    AppIOApi.getFilePath(AppBaseApplication.getInstance(), "download/") + downloadFileName

                // In the assets branch, a file already in download/ is reused, so forceDecompress
                // re-runs the conversion but does not copy the asset again.
                if (fromAssets) {
                    //判断download下面是否有该文件
                    if (!WelderexAppFileApi.isFileExist(cikuPath)) {
                        //如果 download 下面没有这个文件，就拷贝进download
                        val result = WelderexAppFileApi.copyAssetsFile(
                            (if (assetsDir?.endsWith(
                                    File.separator
                                ) == true
                            ) assetsDir else assetsDir + File.separator) + cikuName + if (isAdgz) ".adgz" else ".dgz",
                            cikuPath
                        )
                        WelderexLogApi.nLog(
                            "decompressLexicon() assetsDir="
                                    + assetsDir
                                    + " cikuName="
                                    + cikuName
                                    + " copyAssetsFile to "
                                    + cikuPath
                                    + " result=" + result
                        )
                        // A failed asset copy ends the method with false before any conversion is
                        // tried.
                        if (!result) {
                            return false
                        }
                    }
                } else {
                    // When download/ lacks the file and an external download folder is available,
                    // the source path switches there, e.g. "<external>/abc.dgz"; otherwise
                    // cikuPath keeps the download/ path.
                    if (!WelderexAppFileApi.isFileExist(cikuPath) && WelderexAppFileApi.getExternalDownloadDir()
                            ?.isNotEmpty() == true
                    ) {
                        cikuPath =
                            (WelderexAppFileApi.getExternalDownloadDir() + File.separator + downloadFileName)
                    }
                }

                // Both branches meet here: a source that is still missing in its final location
                // returns false.
                if (!WelderexAppFileApi.isFileExist(cikuPath)) {
                    return false
                }

                // Each conversion takes a new id from nextLexiconId and also passes the
                // environment's atypeId; convertDict writes destFile from cikuPath and its result
                // decides the return value.
                val result = DaoAppLocalDict(
                    cikuPath, destFile,
                    WelderexAppEnvApi.atypeId,
                    AppResourceBuilder.nextLexiconId()
                ).convertDict()
                WelderexLogApi.nLog(
                    "decompressLexicon() "
                            + cikuPath
                            + " decompress to "
                            + destFile
                            + " result=" + result
                )
                if (!result) {
                    return false
                }
            }

            // 词库创建完成时间
            WelderexLogApi.nLog(
                " decompressLexicon() time: "
                        + (System.currentTimeMillis() - start)
            )
            // True covers two cases: a fresh conversion that succeeded, and a destination that
            // already existed when forceDecompress was off.
            return true
        }

        /**
         * Opens an already-converted file at the full path cikuPath, which is not resolved against
         * data/. The loader gets no source path and a type of 0, and it is returned only when
         * initDict succeeds.
         */
        @Synchronized
        fun loadLexiconForAdgz2(cikuPath: String?): DaoAppLocalDict? {
            if (cikuPath.isNullOrEmpty()) {
                WelderexLogApi.eLog("loadLexiconForAdgz() failed cikuPath=null!")
                return null
            }
            try {
                //判断该文件是否存在
                if (File(cikuPath).exists()) {
                    //创建一个 loader
                    val ciku = DaoAppLocalDict(
                        null,
                        cikuPath,
                        0,
                        AppResourceBuilder.nextLexiconId()
                    )
                    // initDict both opens the file and reports success; the loader object is
                    // thrown away when it returns false.
                    val result = ciku.initDict()
                    WelderexLogApi.nLog(
                        "loadLexiconForAdgz() "
                                + cikuPath
                                + " initDict()="
                                + result
                    )
                    if (result) {
                        return ciku
                    } else {
                        WelderexLogApi.nLog(
                            "loadLexiconForAdgz() "
                                    + cikuPath
                                    + " initDict() failed destFile is exist!"
                        )
                    }
                } else {
                    WelderexLogApi.nLog(
                        "loadLexiconForAdgz() "
                                + cikuPath
                                + " initDict() failed destFile not exist!"
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // Null is returned for a missing file, a failed initDict, or an exception.
            return null
        }

        fun loadLexiconHdb2(hdbFileName: String): DaoAppLocalHdb? {
            synchronized(this) {
                if (hdbFileName.isEmpty()) {
                    WelderexLogApi.eLog("loadLexiconHdb() failed hdbFileName=null!")
                    return null
                }
                try {
                    //判断该文件是否存在
                    val hdbFilePath =
                        AppIOApi.getFilePath(AppBaseApplication.getInstance(), "data/") + hdbFileName
                    // Existence is checked on the full data/ path, the folder that
                    // decompressAssetsHdbs2 fills.
                    if (!File(hdbFilePath).exists()) {
                        WelderexLogApi.nLog(
                            "loadLexiconHdb() failed $hdbFilePath not exist!"
                        )
                        return null
                    } else {
                        // The loader receives only the bare file name together with a new id from
                        // nextHdbId, not the full path that was checked above.
                        val hdbLoader = DaoAppLocalHdb(
                            AppResourceBuilder.nextHdbId(),
                            hdbFileName
                        )
                        val result = hdbLoader.loadHdb()
                        WelderexLogApi.nLog(
                            "loadLexiconHdb() "
                                    + hdbFilePath
                                    + " loadHdb()="
                                    + result
                        )
                        // Only a loader whose loadHdb returned true is handed back; on failure it
                        // is dropped and null is returned.
                        if (result) {
                            return hdbLoader
                        } else {
                            WelderexLogApi.nLog(
                                "loadLexiconHdb() "
                                        + hdbFilePath
                                        + " loadHdb() failed!"
                            )
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
                // Reached after a failed loadHdb or a logged exception.
                return null
            }
        }


    }
}
