/*
 * Wraps java.io.File and Android storage calls in static helpers that delete files, locate the
 * app's files folder and external storage, read bytes, resolve content URIs and list assets.
 * delete and deleteFilesEndingWith walk folder trees by calling themselves on each child's
 * absolute path, while deleteContents hands each child to Kotlin's deleteRecursively. getFilePath
 * and createDirectories build on getFilesDirPath, so the paths they produce share its trailing
 * separator. No state is kept apart from the lazily computed tag.
 */
package com.welderex.framework.repo.io.api

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * File helpers on app, external and asset storage; failures are logged through WelderexLogApi and
 * reported as false or null instead of thrown, except where noted.
 */
class AppIOApi {

    companion object {

        /**
         * Class simple name, computed on first use and passed as the tag to each
         * WelderexLogApi.exception call here.
         */
        val TAG by lazy { AppIOApi::class.java.simpleName  }

        fun getTag(): String = TAG

        /**
         * 删除文件，或递归删除文件夹下的所有文件（文件夹本身保留）
         */
        fun delete(path: String?): Boolean {
            // Null and empty paths go straight to false, and any exception in the branch below is
            // logged and also ends in false.
            if (path?.isNotEmpty() == true) {
                try {
                    val file = File(path)
                    if (file.exists()) {
                        return if (file.isFile) {
                            file.delete()
                        } else if (file.isDirectory) {
                            val childFiles = file.listFiles()
                            // Each child is handled by a recursive call, so files at every depth
                            // go but every folder, this one included, remains. Child results are
                            // not read, so an existing folder yields true. listFiles gives null
                            // for an unreadable folder, and then nothing is removed.
                            childFiles?.forEach { childFile ->
                                val childFilePath = childFile.absolutePath
                                delete(childFilePath)
                            }
                            true
                        } else {
                            // Something that exists but is neither a regular file nor a folder is
                            // left in place.
                            false
                        }
                    } else {
                        // A path that does not exist counts as already deleted.
                        return true
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return false
        }

        /**
         * 删除以文件名结尾的所有文件或文件夹
         * @param path 文件或文件夹
         * @param fileEnding 文件名的后缀名
         * @return true成功, false失败
         */
        fun deleteFilesEndingWith(path: String?, fileEnding: String): Boolean {
            if (path?.isNotEmpty() == true) {
                try {
                    val file = File(path)
                    if (file.exists()) {
                        return if (file.isFile) {
                            val filename = file.name
                            // Plain suffix test on the name: with fileEnding ".log", a.log is
                            // deleted and a.log.bak is kept and returns false.
                            if (filename.endsWith(fileEnding)) {
                                file.delete()
                            } else {
                                false
                            }
                        } else if (file.isDirectory) {
                            val childFiles = file.listFiles()
                            // Recurses into every subfolder with the same suffix. Folders
                            // themselves are never deleted, even when their names match, and this
                            // branch returns true whatever the children return.
                            childFiles?.forEach { childFile ->
                                val childFilePath = childFile.absolutePath
                                deleteFilesEndingWith(childFilePath, fileEnding)
                            }
                            true
                        } else {
                            false
                        }
                    } else {
                        // A path that is already gone counts as success.
                        return true
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return false
        }

        /**
         * 删除文件夹下的所有文件和文件夹
         */
        fun deleteContents(path: String?): Boolean {
            if (path?.isNotEmpty() == true) {
                try {
                    val file = File(path)

                    // There is no exists() check here: a missing path is neither a file nor a
                    // folder and falls through to false.
                    if (file.isFile) {
                        return file.delete()
                    } else if (file.isDirectory) {
                        // A null listing from an unreadable folder leaves deleted at true, so the
                        // call reports success.
                        val childFiles = file.listFiles()

                        // Each child is removed with everything under it; false if any of them
                        // is left.
                        var deleted = true
                        childFiles?.forEach { childFile ->
                            if (!childFile.deleteRecursively()) deleted = false
                        }

                        return deleted
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return false
        }

        /**
         * Returns the external storage root with a trailing separator, but only when the medium is
         * mounted and the folder is both readable and writable. Otherwise it returns null, and the
         * unreadable or unwritable case is logged.
         */
        fun getExternalStoragePath2(): String? {
            var path: String? = null
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val directory = Environment.getExternalStorageDirectory()
                if (directory.canWrite() && directory.canRead()) {
                    path = directory.path + File.separator
                } else {
                    WelderexLogApi.eLog("getExternalStoragePath() directory=" + directory.absolutePath + " canWrite=" + directory.canWrite() + " canRead=" + directory.canRead())
                }
            }
            return path
        }

        /**
         * Reads the whole file into memory at once. Null or empty paths and I/O failures,
         * including a missing file, give null.
         */
        fun readFileBytes(filePath: String?): ByteArray? {
            if (filePath?.isNotEmpty() == true) {
                try {
                    return File(filePath).readBytes()
                } catch (e: FileNotFoundException) {
                    WelderexLogApi.exception(TAG, e)
                } catch (e: IOException) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return null
        }

        /**
         * Joins the files folder path, which already ends with a separator, to the name, e.g.
         * "<filesDir>/" + "a.txt". A null name yields the folder path itself. Both null and the
         * empty string from a failed lookup end in null.
         */
        fun getFilePath(application: AppBaseApplication, fileName: String?): String? {
            val filesDirPath = getFilesDirPath(application)
            if (filesDirPath.isNullOrEmpty()) {
                return null
            }
            return "$filesDirPath${fileName ?: ""}"
        }

        /**
         * Returns filesDir's absolute path with one trailing separator added when absent. It gives
         * null when filesDir or its path is null or empty, and the empty string when the lookup
         * throws; callers check isNullOrEmpty to cover both.
         */
        fun getFilesDirPath(application: AppBaseApplication): String? {
            var filePath: String? = null
            try {
                val fileDir = application.filesDir
                if (fileDir != null) {
                    filePath = fileDir.absolutePath
                    // isEmpty() != false is true for both a null and an empty path.
                    if (filePath?.isEmpty() != false) {
                        return null
                    }
                    if (!filePath.endsWith(File.separator)) {
                        filePath = "$filePath${File.separator}"
                    }
                } else {
                    return null
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                filePath = ""
            }
            return filePath
        }

        /**
         * Queries the content resolver and reads the "_data" column of the first row. A null URI,
         * a null or empty cursor, a missing column (getColumnIndexOrThrow throws) or any other
         * exception leaves the result null. use closes the cursor on every path.
         */
        fun getPathFromUri(uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
            var path: String? = null
            if (uri != null) {
                try {
                    val resolver = AppBaseApplication.getInstance().contentResolver
                    val cursor = resolver.query(uri, null, selection, selectionArgs, null)
                    cursor?.use {
                        if (it.moveToFirst()) {
                            path = it.getString(it.getColumnIndexOrThrow("_data"))
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }

            return path
        }

        /**
         * 列出Assets下的所有文件
         * @param context 上下文
         * @param path Assets中文件的根目录
         */
        fun listAssets(context: Context, path: String): ArrayList<String> {
            // Walks the asset tree depth first. An entry whose own listing has items is expanded
            // as a folder; anything else is added with its relative path, e.g. path "fonts"
            // holding a.ttf gives "fonts/a.ttf". An empty path lists the asset root without a
            // leading slash. Exceptions from AssetManager.list are not caught here.
            val assetsFileArray = ArrayList<String>()
            val lists = context.assets.list(path)
            lists?.forEach { assetFileName ->
                val assetFilePath = if (path.isNotEmpty()) path + "/" + assetFileName else assetFileName
                val assetFileArray = context.assets.list(assetFilePath)
                if (assetFileArray?.isNotEmpty() == true) {
                    assetsFileArray.addAll(listAssets(context, assetFilePath))
                } else {
                    assetsFileArray.add(assetFilePath)
                }
            }

            return assetsFileArray
        }

        /**
         * 创建内部存储目录
         */
        fun createDirectories(application: AppBaseApplication) {
            // Nothing is created when getFilesDirPath gives null or empty. Otherwise each fixed
            // subfolder below is made only when it does not exist yet.
            val dirPath = getFilesDirPath(application)

            if (dirPath?.isNotEmpty() == true) {
                val baseDir = File(dirPath)

                // mkdir creates one level only, so the base folder is made only if its parent
                // already exists; if it is neither present nor creatable, no subfolder is
                // attempted.
                if (baseDir.isDirectory || baseDir.mkdir()) {
                    //音频
                    val audioDir = File(baseDir, "audio/")
                    if (!audioDir.exists()) {
                        audioDir.mkdir()
                    }

                    //图片
                    val imageDir = File(baseDir, "image/")

                    if (!imageDir.exists()) {
                        imageDir.mkdir()
                    }

                    //下载
                    val downloadDir = File(baseDir, "download/")

                    if (!downloadDir.exists()) {
                        downloadDir.mkdir()
                    }

                    //数据库
                    val dbDir = File(baseDir, "database/")

                    if (!dbDir.exists()) {
                        dbDir.mkdir()
                    }

                    //训练模型
                    val tessdataDir = File(baseDir, "tessdata/")

                    if (!tessdataDir.exists()) {
                        tessdataDir.mkdir()
                    }

                    val publicDir = File(baseDir, "tfont/")

                    if (!publicDir.exists()) {
                        publicDir.mkdir()
                    }

                    val moduleDir = File(baseDir, "module/")

                    if (!moduleDir.exists()) {
                        moduleDir.mkdir()
                    }

                    val configDir = File(baseDir, "data/")

                    if (!configDir.exists()) {
                        configDir.mkdir()
                    }

                    val shareDir = File(baseDir, "share/")

                    if (!shareDir.exists()) {
                        shareDir.mkdir()
                    }

                    val cacheDir = File(baseDir, "cache/")

                    if (!cacheDir.exists()) {
                        cacheDir.mkdir()
                    }

                    val hdbDir = File(baseDir, "hdb/")

                    if (!hdbDir.exists()) {
                        hdbDir.mkdir()
                    }

                    val hdxDir = File(baseDir, "hdx/")

                    if (!hdxDir.exists()) {
                        hdxDir.mkdir()
                    }
                }
            }
        }
    }
}
