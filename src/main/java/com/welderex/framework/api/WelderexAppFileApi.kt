/*
 * Static helpers for an Android app's file work: they turn bitmaps into bytes, hash, read, copy,
 * write and delete files on disk and in the APK assets, build paths under the app's storage
 * directories, measure storage space, and map content and file URIs to filesystem paths. No
 * instance state is kept, and many helpers get their Context from
 * AppBaseApplication.getInstance(). Low-level deletion, path and byte reading are left to
 * AppIOApi. Most failures are caught and logged through WelderexLogApi and reach callers as null,
 * false or 0. The data-file lookup picks its candidate paths from WelderexAppEnvApi.channel and
 * atypeName, and returns the first one that exists.
 */
package com.welderex.framework.api

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Base64
import androidx.annotation.RawRes
import androidx.annotation.RequiresPermission
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.extension.getFileNameWithoutExtension
import com.welderex.framework.repo.extension.toMd5OrSelf
import com.welderex.framework.repo.io.api.AppIOApi
import com.welderex.framework.repo.system.AppBitmapApi
import com.welderex.framework.repo.system.AppStringApi
import com.welderex.log.api.WelderexLogApi
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest

class WelderexAppFileApi {
    /**
     * Every member sits in the companion object, so callers use WelderexAppFileApi.method() with
     * no instance, and no member keeps state between calls.
     */
    companion object {
        /**
         * Bitmap转bytes
         */
        fun getBitmapBytes(bitmap: Bitmap?, bitmapFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,  needRecycle: Boolean): ByteArray? {
            // A null bitmap gives null without touching a stream.
            return bitmap?.let {
                // Quality 100 is the highest quality setting; the chosen format decides how it is
                // used.
                ByteArrayOutputStream().use { byteArrayOutputStream ->
                    bitmap.compress(bitmapFormat, 100, byteArrayOutputStream)
                    // Recycling happens only after compress has written every byte to the buffer,
                    // so the returned array stays valid even though the bitmap can no longer be
                    // drawn.
                    if (needRecycle) {
                        bitmap.recycle()
                    }
                    // toByteArray returns a snapshot of the buffer. That array is the value of the
                    // let block and so of the method.
                    byteArrayOutputStream.toByteArray().apply {
                        try {
                            byteArrayOutputStream.close()
                        } catch (e: Exception) {
                            WelderexLogApi.exception(AppBitmapApi.getTag(), e)
                        }
                    }
                }
            }
        }

        /**
         * 获取文件快速 Hash 值（取前 maxBytes 字节）
         */
        fun getFileQuickHash(
                context: Context,
                file: File? = null,
                assetPath: String? = null,
                @RawRes resId: Int? = null,
                maxBytes: Int = 1024
        ): String? {
            // The start time is captured before any stream is opened, so each debug line written
            // by dd() shows the total time of the call, including a failed open.
            val startTime = System.currentTimeMillis()
            // dd() runs on every exit path: an exception while opening, no usable source, and the
            // finally block after hashing. Each call therefore logs exactly one timing line.
            fun dd() {
                WelderexLogApi.debug(
                        AppIOApi.getTag(),
                        "[ts] getFileQuickHash() file=${file?.path} assetPath=$assetPath rawId=$resId ts=${System.currentTimeMillis() - startTime}"
                )
            }

            val inputStream: InputStream? = try {
                // Sources are tried in a fixed order: an existing file, then a non-empty asset
                // path, then a raw resource id. A file that does not exist falls through to the
                // asset path rather than returning null.
                when {
                    file != null && file.exists() -> file.inputStream()
                    assetPath != null && assetPath.isNotEmpty() -> {
                        try {
                            // A missing asset or raw resource turns into null here rather than an
                            // exception, so it reaches the ?: branch below.
                            context.assets.open(assetPath)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    resId != null -> {
                        try {
                            context.resources.openRawResource(resId)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    else -> null
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppIOApi.getTag(), e, "getFileQuickHash()")
                dd()
                return null
            } ?: run {
                dd()
                return null
            }

            return try {
                // use closes the stream on every path. The !! is needed because the declared type
                // stays nullable, although null was already handled above.
                inputStream.use { stream ->
                    val digest = MessageDigest.getInstance("MD5")
                    // A zero maxBytes skips the read loop and yields null. A negative one makes
                    // ByteArray throw, which the outer catch turns into null.
                    val buffer = ByteArray(maxBytes)
                    var readBytes = 0
                    var totalRead = 0

                    // A single read may return fewer bytes than asked, so the loop keeps filling
                    // the buffer from offset totalRead. It stops at maxBytes or at end of stream.
                    // Example: with maxBytes 1024 and a 300-byte file, totalRead ends at 300 and
                    // only those 300 bytes are hashed.
                    while (totalRead < maxBytes && stream!!.read(buffer, totalRead, maxBytes - totalRead)
                                    .also { readBytes = it } != -1) {
                        totalRead += readBytes
                    }

                    // An empty source yields null instead of the MD5 of zero bytes, unlike
                    // getAssetsFileMD5 and getFileMD5.
                    if (totalRead <= 0) {
                        null
                    } else {
                        digest.update(buffer, 0, totalRead)
                        val hashBytes = digest.digest()
                        // 转为小写十六进制字符串
                        val hexChars = "0123456789abcdef".toCharArray()
                        val hexResult = CharArray(hashBytes.size * 2)
                        for (i in hashBytes.indices) {
                            val b = hashBytes[i].toInt()
                            // Each digest byte becomes two lowercase hex characters. Example: byte
                            // 0xA5 is -91 as an Int; (b and 0xff) ushr 4 is 10, giving 'a', and b
                            // and 0x0f is 5, giving '5'.
                            hexResult[i * 2] = hexChars[(b and 0xff) ushr 4]
                            hexResult[i * 2 + 1] = hexChars[b and 0x0f]
                        }
                        // MD5 gives 16 bytes, so the string is always 32 characters.
                        String(hexResult)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppIOApi.getTag(), e, "getFileQuickHash()")
                null
            } finally {
                dd()
            }
        }

        /**
         * 清空目录中所有文件
         * @param fileDir 目录地址
         */
        fun clearFileDir(fileDir: String?) : Boolean {
            // Passes straight to AppIOApi.delete; the result is whatever that call returns.
            return AppIOApi.delete(fileDir)
        }

        /**
         * 清空指定类型文件
         * @param fileDir 目录地址
         * @param specifiedFileSuffix 文件后缀
         */
        fun clearFileDirWithSpecifiedFileSuffix(fileDir: String?, specifiedFileSuffix: String): Boolean {
            // The suffix match is done by AppIOApi.deleteFilesEndingWith; this method adds no
            // checks of its own.
            return AppIOApi.deleteFilesEndingWith(fileDir, specifiedFileSuffix)
        }

        /**
         * 删除文件或目录
         * @param fileDir 目录地址
         */
        fun deleteFileOrDir(fileDir: String?): Boolean {
            // Uses AppIOApi.deleteContents, the same call deleteModuleDir makes on its renamed
            // directory.
            return AppIOApi.deleteContents(fileDir);
        }

        /**
         * 保存文件
         * @param filePath 文件地址
         * @param data 文件数据
         */
        fun saveFile(filePath: String?, data: ByteArray?): String? {
            // A null or empty path, null data, or a zero-length array returns null at once, and
            // the disk is not touched.
            if (filePath.isNullOrEmpty() || data == null || data.isEmpty()) {
                return null
            }

            var fos: FileOutputStream? = null
            try {
                val dataFile = File(filePath)
                // Deleting and then recreating the file means the new data replaces old content
                // completely, with no leftover tail from a longer earlier file.
                if (dataFile.exists()) {
                    dataFile.delete()
                }
                // createNewFile does not create parent directories, so the parent must already
                // exist. Otherwise an IOException is thrown and only logged here.
                dataFile.createNewFile()
                fos = FileOutputStream(dataFile)
                fos.write(data)
                fos.flush()
            } catch (e: Exception) {
                WelderexLogApi.exception(AppIOApi.getTag(), e)
            }
            // Closing sits after the catch-all block, so it runs whether or not writing failed.
            // fos is null if the failure came before the stream was opened.
            try {
                fos?.close()
            } catch (e: IOException) {
                WelderexLogApi.exception(AppIOApi.getTag(), e)
            }

            return filePath
        }

        /**
         * 复制文件到指定路径
         * @param fromPath 目标文件
         * @param toPath 指定目录文件
         */
        fun copyFile(fromPath : String?, toPath : String?): Boolean {
            var success = false
            // Either path null or empty gives false before any file is opened.
            if (fromPath.isNullOrEmpty() || toPath.isNullOrEmpty()) {
                return  false
            }
            var fs : FileInputStream? = null
            var fos : FileOutputStream? = null
            try {
                val destFile = File(toPath)
                if (!destFile.exists()) {
                    // The destination is created if missing. Opening FileOutputStream without
                    // append truncates an existing file, so the copy replaces its content.
                    destFile.createNewFile()
                }
                fos = FileOutputStream(destFile)
                val file = File(fromPath)
                // success is set only after the whole source has been copied and flushed. Any
                // exception leaves it false.
                if (file.exists()) {
                    fs = file.inputStream()
                    var read: Int
                    val buffer = ByteArray(8 * 1024)
                    // Copies in 8 KiB chunks; read returns -1 at end of stream, which ends the
                    // loop.
                    while (fs.read(buffer).also { read = it } > 0) {
                        fos.write(buffer, 0, read)
                    }
                    fos.flush()
                    success = true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppIOApi.getTag(), e)
            }

            try {
                fs?.close()
                fos?.close()
            } catch (e: Exception) {
                WelderexLogApi.exception(AppIOApi.getTag(), e)
            }

            return success
        }

        /**
         * 复制assets目录下文件到指定路径
         * @param assetsPath assets目录下的文件相对路径
         * @param outputFilePath 输出的文件的绝对路径
         */
        fun copyAssetsFile(assetsPath: String?, outputFilePath: String?) : Boolean {
            var success = false

            // The assets come from the application instance, so this works without a Context from
            // the caller.
            val context = AppBaseApplication.getInstance()
            if (assetsPath.isNullOrEmpty() || outputFilePath.isNullOrEmpty()) {
                return false
            }
            var fos: FileOutputStream? = null
            var ip: InputStream? = null
            try {
                val assets = context.assets
                // Any failure to open the asset, including a Throwable that is not an Exception,
                // becomes null and takes the warning branch, which returns false.
                ip = try{
                    assets.open(assetsPath)
                } catch (throwable: Throwable) {
                    null
                }
                if (ip == null) {
                    WelderexLogApi.wLog("copyAssetsFile() failed assetsPath=$assetsPath not existed")
                } else {
                    val file = File(outputFilePath)
                    // An existing output file is removed and recreated, so the asset content
                    // replaces it whole.
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()
                    fos = FileOutputStream(outputFilePath)
                    val bytes = ByteArray(8*1024)
                    var len = ip.read(bytes)
                    while (len > 0) {
                        fos.write(bytes, 0, len)
                        len = ip.read(bytes)
                    }
                    fos.flush()
                    // Streams are closed here on success. The finally block closes them again so
                    // they are also released when an exception interrupts the copy.
                    ip.close()
                    fos.close()
                    success = true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppIOApi.getTag(), e)
            } finally {
                try {
                    ip?.close()
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppIOApi.getTag(), e)
                }
                try {
                    fos?.close()
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppIOApi.getTag(), e)
                }
            }
            return success
        }

        /**
         * 获取assets目录下文件内容字节数组
         * @param assetsFileName assets目录下的文件(相对路径)
         */
        fun getAssetFileBytes(assetsFileName: String): ByteArray? {
            val context = AppBaseApplication.getInstance()
            val assets = context.assets
            // A failed open returns null early. The finally below only covers a stream that was
            // really opened.
            val ins = try {
                assets.open(assetsFileName)
            }catch (ee: Exception) {
                WelderexLogApi.error(AppIOApi.getTag(), "file $assetsFileName not exist!")
                return null
            }
            var bytes: ByteArray? = null
            try {
                // readBytes loads the whole asset into memory, which suits small assets. Large
                // ones can be streamed through getAssetFileStream.
                bytes = ins.readBytes()
            } catch (ee: Exception) {
                // A read failure leaves bytes null, so the caller gets null, just as for a missing
                // asset.
                WelderexLogApi.error(AppIOApi.getTag(), "file $assetsFileName not exist!")
            } finally {
                try {
                    ins.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(AppIOApi.getTag(), e)
                }
            }
            return bytes
        }

        /**
         * 获取assets目录下文件内容输出流
         * @param assetsFileName assets目录下的文件(相对路径)
         * attention 由于这个文件需要用户自行释放,未及时释放会导致内存泄漏,如使用不当请使用getAssetFileBytes
         */
        fun getAssetFileStream(assetsFileName: String): InputStream? {
            val context = AppBaseApplication.getInstance()
            val assets = context.assets
            val ins = try {
                assets.open(assetsFileName)
            }catch (ee: Exception) {
                WelderexLogApi.error(AppIOApi.getTag(), "file $assetsFileName not exist!")
                return null
            }
            // The caller owns the returned stream and must close it; this method never closes it.
            return ins;
        }

        /**
         * 获取assets目录下文件内容字符串
         * @param assetsFileName assets目录下的文件(相对路径)
         */
        fun getAssetFileText(assetsFileName: String): String? {
            val context = AppBaseApplication.getInstance()
            val assets = context.assets
            val ins = try {
                assets.open(assetsFileName)
            } catch (ee: Exception) {
                WelderexLogApi.error(AppIOApi.getTag(), "file $assetsFileName not exist!")
                return null
            }
            var text: String? = null
            try {
                // bufferedReader decodes as UTF-8 by default. use closes the reader and the stream
                // under it, and the finally close after it is a second close of the same stream.
                text = ins.bufferedReader().use { reader ->
                    reader.readText()
                }
            } catch (ee: Exception) {
                WelderexLogApi.error(AppIOApi.getTag(), "file $assetsFileName not exist!")
            } finally {
                try {
                    ins.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(AppIOApi.getTag(), e)
                }
            }
            return text
        }

        /**
         *
         * 修改module更新文件应用后的删除module目录下方法
         */
        fun deleteModuleDir(dtypeId: String?) {
            // A null id returns at once. An empty id would point modulePath at the module
            // directory itself.
            if (dtypeId == null) {
                return
            }
            try {
                // The id is appended straight after "module/", so the id names the subdirectory to
                // remove.
                val modulePath =  AppIOApi.getFilePath(AppBaseApplication.getInstance(), "module/") + dtypeId
                val fileModulePath = File(modulePath)
                if (fileModulePath.exists()) {
                    // The directory is first renamed to its path plus the current millisecond
                    // time, then emptied, so the original path is free again right away. Example:
                    // id "abc" moves module/abc to module/abc1234 before deletion.
                    val tempDir = File(modulePath + System.currentTimeMillis())
                    // If the rename fails, nothing is deleted and no error is logged.
                    if (fileModulePath.renameTo(tempDir)) {
                        AppIOApi.deleteContents(tempDir.absolutePath)
                    }
                }
            }catch (e: Exception){
                WelderexLogApi.exception(AppIOApi.getTag(), e)
            }
        }

        /**
         * 获取assets目录下文件MD5
         */
        fun getAssetsFileMD5(assetsFilePath: String?): String? {
            if (assetsFilePath.isNullOrEmpty()) {
                return null
            }

            try {
                val digest = MessageDigest.getInstance("MD5")
                // Unlike getFileQuickHash, this hashes the whole asset in 8 KiB chunks. An empty
                // asset still yields the digest of zero bytes, not null.
                AppBaseApplication.getInstance().assets.open(assetsFilePath).use { inputStream ->
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        digest.update(buffer, 0, bytesRead)
                    }
                }
                val bytes = digest.digest()
                // Hex formatting is done by AppStringApi.toHexString, not by the inline table used
                // in getFileQuickHash.
                return AppStringApi.toHexString(bytes)
            } catch (e: Exception) {
                WelderexLogApi.exception(AppIOApi.getTag(), e)
            }

            return null
        }

        /**
         * 获取文件存储目录
         * @param fileDir 文件目录
         */
        fun getFileStoragePath(fileDir: String?): String? {
            val context = AppBaseApplication.getInstance()
            // Uses the same AppIOApi.getFilePath base as the audio, module and data helpers, with
            // fileDir as the subdirectory argument.
            return AppIOApi.getFilePath(context, fileDir)
        }

        /**
         *获取录音文件路径
         * @param uwid
         */
        fun getEvaluateRecordPath(uwid: String?) : String {
            // An empty or null uwid falls back to one shared "dict.wav", so calls without an id
            // overwrite each other's recordings. Example: uwid "u1" gives the audio directory plus
            // "u1_dict.wav".
            return if (uwid.isNullOrEmpty()) {
                AppIOApi.getFilePath(AppBaseApplication.getInstance(), "audio/") + "dict.wav"
            } else {
                AppIOApi.getFilePath(AppBaseApplication.getInstance(), "audio/") + "${uwid}_dict.wav"
            }
        }

        /**
         * 获取语音识别文件保存路径
         * @param uwid 唯一id
         */
        fun getAudioRecordPath(uwid: String?): String {
            val context = AppBaseApplication.getInstance()
            // Same naming rule as getEvaluateRecordPath but with an mp3 extension. Example: uwid
            // "u1" gives "u1_dict.mp3"; null gives "dict.mp3".
            return if (uwid.isNullOrEmpty()) {
                AppIOApi.getFilePath(context, "audio/") + "dict.mp3"
            }else {
                AppIOApi.getFilePath(context, "audio/") + "${uwid}_dict.mp3"
            }
        }

        /**
         * 获取网络音频文件默认缓存路径
         * @param url 音频网络url
         */
        fun getAudioCachePath(url: String): String {
            val context = AppBaseApplication.getInstance()
            // The cache name is the result of toMd5OrSelf on getFileNameWithoutExtension of the
            // url, followed by everything from the url's last dot. Example: a url ending
            // "/song.mp3" gives that hashed or unchanged name followed by ".mp3". If the url has
            // no dot, substring(-1) throws and the inner runCatching uses an empty suffix.
            val filename = runCatching {
                "${url.getFileNameWithoutExtension().toMd5OrSelf()}${
                    runCatching {
                        url.substring(url.lastIndexOf("."))
                    }.getOrDefault("")
                }"
            }.getOrDefault(url)
            return AppIOApi.getFilePath(context, "audio/") + filename
        }

        /**
         * 获取外部应用私有下载文件路径
         */
        fun getExternalDownloadDir() : String? {
            val context = AppBaseApplication.getInstance()
            // getExternalFilesDir returns null when shared storage is unavailable, so the result
            // is nullable.
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
        }

        /**
         *  获取内部存储总空间
         */
        fun getInnerTotalStore() : Long{
            val file = Environment.getDataDirectory()
            val statFs = StatFs(file.path)
            // Both factors are Long, so the product in bytes does not overflow Int. Example:
            // 1,000,000 blocks of 4096 bytes gives 4,096,000,000.
            return statFs.blockCountLong * statFs.blockSizeLong
        }

        /**
         * 获取内置存储可用大小
         */
        fun getInnerAvailableStore(): Long{
            val dataDirectory = Environment.getDataDirectory()
            val statFs = StatFs(dataDirectory.path)
            // availableBlocksLong counts only blocks free to this app, which can be fewer than all
            // free blocks.
            return statFs.blockSizeLong * statFs.availableBlocksLong
        }

        /**
         * 获取外部存储可用大小
         */
        @RequiresPermission("Manifest.permission.READ_EXTERNAL_STORAGE")
        fun getSdCardAvailableStore(): Long{
            // No external storage path gives 0, the same value a full card would give.
            val filePath = AppIOApi.getExternalStoragePath2() ?: return 0
            val statFs = StatFs(filePath)
            return statFs.blockSizeLong * statFs.availableBlocksLong
        }

        /**
         * Uri获取文件路径
         */
        fun getMediaPathByUri(uri: Uri?): String? {
            try {
                // A null uri returns null inside the try, before any scheme is checked.
                uri ?: return null
                if ("content" == uri.scheme) {
                    // A content URI that is not a document URI is resolved straight through
                    // AppIOApi.getPathFromUri with no selection.
                    return if (!DocumentsContract.isDocumentUri(AppBaseApplication.getInstance(), uri)) {
                        AppIOApi.getPathFromUri(uri, null, null)
                    } else when {
                        // ExternalStorageProvider
                        "com.android.externalstorage.documents" == uri.authority -> {
                            val docId = DocumentsContract.getDocumentId(uri)
                            // External storage document ids have the form "volume:relative/path".
                            // Example: "primary:Download/a.txt" gives the external storage
                            // directory plus "/Download/a.txt". Any volume other than primary
                            // returns null.
                            val split: Array<String> = docId.split(":".toRegex())
                                    .toTypedArray()
                            val type = split[0]
                            if ("primary".equals(type, ignoreCase = true)) "${Environment.getExternalStorageDirectory()}/${split[1]}" else null
                        }
                        // DownloadsProvider
                        "com.android.providers.downloads.documents" == uri.authority -> {
                            val id = DocumentsContract.getDocumentId(uri)
                            val contentUri = Uri.parse("content://downloads/public_downloads")
                            // The document id must be numeric. toLong throws on other ids, and the
                            // outer catch turns that into null.
                            val contentUri2 = ContentUris.withAppendedId(contentUri, id.toLong())
                            AppIOApi.getPathFromUri(contentUri2, null, null)
                        }
                        // MediaProvider
                        "com.android.providers.media.documents" == uri.authority -> {
                            val docId = DocumentsContract.getDocumentId(uri)
                            // Media document ids have the form "type:id". Example: "image:42"
                            // chooses the images collection and queries _id = "42".
                            val split: Array<String> = docId.split(":".toRegex())
                                    .toTypedArray()
                            val type = split[0]

                            val contentProviderUri = when (type) {
                                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                else -> null
                            }
                            // An unknown media type passes a null uri to getPathFromUri. An id
                            // with no ':' makes split[1] throw, which the outer catch turns into
                            // null.
                            AppIOApi.getPathFromUri(contentProviderUri, "_id=?", arrayOf(split[1]))
                        }
                        else -> null
                    }
                } else if ("file" == uri.scheme) {
                    // File URIs already hold the path, so it is returned as is.
                    return uri.path
                } else if ("content" == uri.scheme) {
                }
            }catch (e: Exception){
                WelderexLogApi.exception(AppIOApi.getTag(), e)
            }
            return null
        }

        /**
         * 列出Assets目录下文件
         */
        @Throws(IOException::class)
        fun listAssetFiles(context: Context, assetPath: String): MutableList<String> {
            // Unlike the other helpers, this one lets IOException reach the caller instead of
            // logging it.
            return AppIOApi.listAssets(context,assetPath)
        }

        /**
         * 在设备内置data目录下获取已存在的词典路径
         */
        fun getEducationalDevicesPreBuildInDataPath(cikuName: String): String? {
            // Lookup order is fixed: the copy under the app's "data/" directory, then a patch copy
            // on external storage, then the built-in path for the channel. The first that exists
            // is returned, and null if none does.
            val testConfigDir = AppIOApi.getFilePath(AppBaseApplication.getInstance(), "data/") + cikuName
            val isTestDataFileExist = isFileExist(testConfigDir)
            if (isTestDataFileExist) {
                WelderexLogApi.dLog("getEducationalDevicesPreBuildInDataPath() testDataPath=$testConfigDir isTestDataFileExist=$isTestDataFileExist")
                return testConfigDir
            }

            val patchConfigDir = AppIOApi.getExternalStoragePath2()
            // A null external storage path gives the pair (null, false), so the patch tier is
            // skipped and the built-in tier is tried.
            val (patchConfigBuildInDataPath, isPatchDataFileExist) = patchConfigDir?.let { patchConfigDirNotNull ->
                val patchConfigBuildInDataPath = when(WelderexAppEnvApi.channel) {
                    "jxwalx", "jxw" -> "${patchConfigDirNotNull}ansystem/词典/" + cikuName
                    else -> {
                        "${patchConfigDirNotNull}welderex/${WelderexAppEnvApi.atypeName}${File.separator}$cikuName"
                    }
                }
                patchConfigBuildInDataPath to isFileExist(patchConfigBuildInDataPath)
            }?: run {
                WelderexLogApi.dLog("getEducationalDevicesPreBuildInDataPath() patchDataDir is null")
                null to false
            }

            if (isPatchDataFileExist) {
                WelderexLogApi.dLog("getEducationalDevicesPreBuildInDataPath() patchDataPath=$patchConfigBuildInDataPath isPatchDataFileExist=$isPatchDataFileExist")
                return patchConfigBuildInDataPath
            }

            // This channel table is repeated in getEducationalDevicesPreBuildInDataPathForDgz.
            // Changing one without the other makes the two lookups differ.
            val buildInDataPath = when (WelderexAppEnvApi.channel) {
                "jxw","jxwalx" -> "/system/etc/ansystem/词典/" + cikuName
                "cdsp" -> {
                    // For channel "cdsp", atypeName found in the returned array selects the
                    // system_ext path. A null array or a missing name selects the product path.
                    val cdspSystemPartDataApp = WelderexAppEnvApi.getCdspSystemPartDataAppArray()
                    if (cdspSystemPartDataApp?.contains(WelderexAppEnvApi.atypeName) == true) {
                        "/system_ext/etc/welderex/${WelderexAppEnvApi.atypeName}${File.separator}$cikuName"
                    } else {
                        "/product/etc/welderex/${WelderexAppEnvApi.atypeName}${File.separator}$cikuName"
                    }

                }
                "ipendjinshang", "ipendbeibo", "ipendhaier" -> "/system/etc/dosmono/welderex/${WelderexAppEnvApi.atypeName}${File.separator}$cikuName"
                "ipendushulang" -> {
                    // For this channel, names containing "6278" use the first storage path and all
                    // other names use the second.
                    if (cikuName.contains("6278")) {
                        "/storage/emulated/0/readboy/rbpdictionary/$cikuName"
                    }else{
                        "/system/readboy/$cikuName"
                    }
                }
                "jxwalx2" -> "/storage/emulated/0/学习系统/朗文词典/" + cikuName
                else -> "/system/etc/welderex/${WelderexAppEnvApi.atypeName}${File.separator}$cikuName"
            }

            if (isFileExist(buildInDataPath)) {
                return buildInDataPath
            }else {
                WelderexLogApi.eLog("getEducationalDevicesPreBuildInDataPath() buildInDataPath=$buildInDataPath not exist!")
            }
            return null
        }

        /**
         * 获取设备内置的词典路径
         */
        @Deprecated(message = "this method only return buildin data path", replaceWith = ReplaceWith(expression = "getEducationalDevicesPreBuildInDataPath(cikuName)"))
        fun getEducationalDevicesPreBuildInDataPathForDgz(cikuName: String): String? {
            // Runs only the third tier of getEducationalDevicesPreBuildInDataPath, with the same
            // channel table. The app data and patch copies are never checked.
            val buildInDataPath = when (WelderexAppEnvApi.channel) {
                "jxw","jxwalx" -> "/system/etc/ansystem/词典/" + cikuName
                "cdsp" -> {
                    val cdspSystemPartDataApp = WelderexAppEnvApi.getCdspSystemPartDataAppArray()
                    if (cdspSystemPartDataApp?.contains(WelderexAppEnvApi.atypeName) == true) {
                        "/system_ext/etc/welderex/${WelderexAppEnvApi.atypeName}${File.separator}$cikuName"
                    } else {
                        "/product/etc/welderex/${WelderexAppEnvApi.atypeName}${File.separator}$cikuName"
                    }

                }
                "ipendjinshang", "ipendbeibo", "ipendhaier" -> "/system/etc/dosmono/welderex/${WelderexAppEnvApi.atypeName}${File.separator}$cikuName"
                "ipendushulang" -> {
                    if (cikuName.contains("6278")) {
                        "/storage/emulated/0/readboy/rbpdictionary/$cikuName"
                    }else{
                        "/system/readboy/$cikuName"
                    }
                }
                "jxwalx2" -> "/storage/emulated/0/学习系统/朗文词典/" + cikuName
                else -> "/system/etc/welderex/${WelderexAppEnvApi.atypeName}${File.separator}$cikuName"
            }

            if (isFileExist(buildInDataPath)) {
                return buildInDataPath
            }else {
                WelderexLogApi.eLog("getEducationalDevicesPreBuildInDataPathForDgz() buildInDataPath=$buildInDataPath not exist!")
            }
            return null
        }

        /**
         * 判断文件是否存在
         *
         * @param filePath 文件路径
         *
         */
        fun isFileExist(filePath:String?): Boolean {
            // Null or empty paths are false without touching the filesystem. An exception from
            // File or exists() is logged and also gives false.
            if (filePath.isNullOrEmpty()) return false
            var exist = false
            try {
                val file = File(filePath)
                exist = file.exists()
            }catch (e: Exception) {
                WelderexLogApi.exception(AppIOApi.getTag(), e)
            }
            return exist
        }

        /**
         * 判断assets目录文件是否存在
         */
        fun isAssetsFileExist(assetsDirName: String?, filePath: String?): Boolean{
            if (assetsDirName.isNullOrEmpty()) return false
            if (filePath.isNullOrEmpty()) return false
            try {
                val assets = AppBaseApplication.getInstance().assets
                // list returns only the direct entries of assetsDirName, so filePath must be a
                // bare name in that directory. Example: dir "fonts" with "a.ttf" matches;
                // "sub/a.ttf" does not.
                val files = assets.list(assetsDirName)
                return !files.isNullOrEmpty() && files.contains(filePath)
            } catch (e: Exception) {
                WelderexLogApi.error(AppIOApi.getTag(), "assets dir $assetsDirName not exist!")
            }
            return false
        }

        /**
         * 判断assets目录是否存在
         */
        fun isAssetsDirExist(assetsDirName: String?): Boolean {
            if (assetsDirName.isNullOrEmpty()) return false
            return try {
                val assets = AppBaseApplication.getInstance().assets
                val files = assets.list(assetsDirName)
                // A directory with no entries counts as absent, the same as a missing one.
                !files.isNullOrEmpty()
            } catch (e: Exception) {
                WelderexLogApi.error(AppIOApi.getTag(), "assets dir $assetsDirName not exist!")
                false
            }
        }

        /**
         * 获取文件大小
         *
         * @param filePath 文件路径
         *
         */
        fun getFileSize(filePath:String?): Long {
            if (filePath.isNullOrEmpty()) return 0
            var size = 0L
            try {
                val file = File(filePath)
                // A regular file gives its length. A directory gives the sum of its direct
                // children's lengths only, without recursing. A missing path is neither, so it
                // stays 0.
                if (file.isFile) {
                    size = file.length()
                }else{
                    if (file.isDirectory) {
                        file.listFiles()?.let {
                            for (i in it.indices) {
                                size += it[i].length()
                            }
                        }
                    }
                }
            }catch (e: Exception) {
                WelderexLogApi.exception(AppIOApi.getTag(), e)
            }
            return size
        }

        /**
         * 获取文本文件内容
         *
         * @param filePath 文件路径
         *
         */
        fun getFileText(filePath: String?): String? {
            val context = AppBaseApplication.getInstance()
            filePath ?: return null
            val ins = try {
                // A path that cannot be opened gives null. Text is decoded as UTF-8 by
                // bufferedReader's default.
                FileInputStream(filePath)
            }catch (ee: Exception) {
                WelderexLogApi.error(AppIOApi.getTag(), "file $filePath not exist!")
                return null
            }
            var text: String? = null
            try {
                text = ins.bufferedReader().use { reader ->
                    reader.readText()
                }
            } catch (ee: Exception) {
                WelderexLogApi.error(AppIOApi.getTag(), "file $filePath not exist!")
            } finally {
                try {
                    ins.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(AppIOApi.getTag(), e)
                }
            }
            return text
        }

        /**
         * 获取文件Base64编码字符串
         *
         * @param filePath 文件路径
         *
         */
        fun getFileBase64Data(filePath: String?): String? {
            if (filePath.isNullOrEmpty()) return null
            // Base64.DEFAULT wraps the output with line breaks, so callers needing a single line
            // must remove them.
            val tipEncode = Base64.encode(AppIOApi.readFileBytes(filePath), Base64.DEFAULT)
            return String(tipEncode, Charsets.UTF_8)
        }

        /**
         * 获取文件内容
         *
         * @param filePath 文件路径
         *
         */
        fun getFileBuffer (filePath:String?): ByteArray? {
            return AppIOApi.readFileBytes(filePath)
        }

        /**
         * 获取文件名称
         *
         * @param filePath 文件路径
         *
         */
        fun getFileName(filePath: String?): String? {
            return if (!filePath.isNullOrEmpty()) {
                // Returns everything after the last '/'. Example: "/x/y/z.txt" gives "z.txt". A
                // path with no slash gives the whole string, since -1 + 1 is 0, and a trailing
                // slash gives an empty string.
                filePath.substring(filePath.lastIndexOf("/") + 1)
            } else null
        }

        /**
         * 获取文件待单位的大小
         *
         * @param filePath 文件路径
         *
         */
        fun getFileStringSize(filePath: String?): String? {
            val context = AppBaseApplication.getInstance()
            if (filePath.isNullOrEmpty()) return null
            return try {
                val file = File(filePath)
                // length() is 0 for a missing file, so a missing path is formatted as zero bytes
                // rather than returning null. formatFileSize picks units from the context's
                // locale.
                val fileSize = file.length()
                Formatter.formatFileSize(context, fileSize)
            }catch (e: Exception) {
                WelderexLogApi.exception(AppIOApi.getTag(), e)
                null
            }
        }

        /**
         * 获取文件MD5
         *
         * @param filePath 文件路径
         *
         */
        fun getFileMD5(filePath: String?): String? {
            if (filePath.isNullOrEmpty()) return null
            val file = File(filePath)
            // Only regular files are hashed; directories and missing paths give null. A read error
            // is printed, not logged, and also gives null.
            if (file.isFile) {
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    file.inputStream().use { fis ->
                        val buffer = ByteArray(8 * 1024)
                        var bytesRead: Int
                        while (fis.read(buffer).also { bytesRead = it } != -1) {
                            digest.update(buffer, 0, bytesRead)
                        }
                    }
                    val bytes = digest.digest()
                    return AppStringApi.toHexString(bytes)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                return null
            }
            return null
        }

        /**
         * 获取教学设备download资源存放目录
         *
         */
        fun getEducationalDevicesDownloadDataDir(): String? {
            val context = AppBaseApplication.getInstance()
            // The trailing separator lets callers append a file name directly.
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let { it.path + File.separator }
        }

        /**
         * 获取更新的词典存放路径(只用于jxw)
         *
         */
        @Deprecated(message = "this method only call by jxw", replaceWith = ReplaceWith(expression = "getEducationalDevicesPreBuildInDataPath(cikuName)"))
        fun getEducationalDevicesUpdatePatchDataDir(): String? {
            val patchDataRootDir = AppIOApi.getExternalStoragePath2()
            if (patchDataRootDir == null) {
                WelderexLogApi.eLog("getEducationalDevicesUpdatePatchDataDir() patchDataRootDir=$patchDataRootDir is null");
                return null;
            }
            // Builds the same patch directories as the second tier of
            // getEducationalDevicesPreBuildInDataPath, without the file name, so files placed here
            // are found by that lookup.
            val patchDataPath = when(WelderexAppEnvApi.channel) {
                "jxw","jxwalx" -> "${patchDataRootDir}ansystem/词典/"
                else -> "${patchDataRootDir}welderex/${WelderexAppEnvApi.atypeName}${File.separator}"
            }
            val patchDataFile =  File(patchDataPath)
            if (patchDataFile.exists().not()) {
                // The directory is created if missing. A failed mkdirs is not checked, so the path
                // is returned either way.
                patchDataFile.mkdirs()
            }

            WelderexLogApi.debug(AppIOApi.getTag(), "getEducationalDevicesUpdatePatchDataDir() patchDataPath=$patchDataPath")
            return patchDataPath
        }
    }
}
