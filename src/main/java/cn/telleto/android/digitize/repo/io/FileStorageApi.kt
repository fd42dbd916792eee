/*
 * Static file helpers built on java.io and Android Context: copying, deleting and sizing files,
 * formatting byte counts, reading assets, and building paths under the app's files directory.
 * getFilesDirPath is the shared base; it returns the files directory with a trailing separator,
 * and getFilePath and createDirs build on it, while audio and image paths come from getStoragePath
 * with FileStorageConstant subdirectory names. Writes here never create parent directories, so
 * createDirs must have made the subdirectories first. Most methods log exceptions through
 * WelderexLogApi and return a fallback such as null or 0 instead of throwing.
 */
package cn.telleto.android.digitize.repo.io

import android.content.Context
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.callback.getStoragePath
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.DecimalFormat

class FileStorageApi {

    companion object {

        private val TAG by lazy { FileStorageApi::class.java.simpleName }

        fun getTag() = TAG

        /**
         * Streams sPath into dPath in 1024-byte chunks and replaces any existing content of dPath.
         * The destination is opened before the source is checked, so a missing source leaves dPath
         * existing and empty and returns without logging.
         */
        fun copyFile(sPath: String?, dPath: String?) {
            if (sPath.isNullOrEmpty() || dPath.isNullOrEmpty()) return
            var inputStream: FileInputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                val dFile = File(dPath)
                if (!dFile.exists()) {
                    dFile.createNewFile()
                }
                outputStream = FileOutputStream(dFile)
                val sFile = File(sPath)
                if (!sFile.exists()) return
                inputStream = FileInputStream(sFile)
                val buf = ByteArray(1024)
                var bytesRead = inputStream.read(buf)
                // read returns -1 at end of stream; 0 would only come from a zero-length buffer.
                while (bytesRead > 0) {
                    outputStream.write(buf, 0, bytesRead)
                    bytesRead = inputStream.read(buf)
                }
                outputStream.flush()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                // close use stream
                try {
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
        }

        /**
         * A file is deleted. For a directory, only its direct children are deleted and the
         * directory itself remains; delete() on a non-empty subdirectory returns false, and that
         * result is not checked.
         */
        fun deleteFiles(path: String?) {
            if (path.isNullOrEmpty()) return
            try {
                val file = File(path)
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    file.listFiles()?.forEach {
                        it.delete()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * Walks the whole tree and deletes every file it reaches. Directories are visited but
         * never deleted, so the directory structure stays in place.
         */
        fun deleteRecursively(path: String?) {
            if (path.isNullOrEmpty()) return
            try {
                val file = File(path)
                if (!file.exists()) return
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    file.listFiles()?.forEach {
                        deleteRecursively(it.absolutePath)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * Anything below 1024 bytes, negative sizes included, reports "1KB". Below 1 MiB the size
         * is truncated to whole KB, e.g. 1536 gives "1KB". Otherwise it is shown in MB with one
         * decimal, e.g. 1572864 gives 1.5 and "1.5MB", and 1048576 gives "1.0MB". DecimalFormat
         * follows the default locale, so the decimal mark can be a comma.
         */
        fun formatSize(size: Long): String {
            if (size == 0L) return "0KB"
            return when {
                size < 1024 -> {
                    // 1KB
                    "1KB"
                }
                size < 1024 * 1024 -> {
                    // ***KB
                    "${size / 1024}KB"
                }
                else -> {
                    // ***MB
                    DecimalFormat("#.0").format(size / (1024 * 1024.0)) + "MB"
                }
            }
        }

        /**
         * Returns the whole asset as bytes, or null if it cannot be opened or read, and logs any
         * failure as a missing file. The context is dereferenced with !! outside the try, so a
         * null context throws instead of returning null.
         */
        fun readAssetBytes(context: Context?, assetsFileName: String): ByteArray? {
            val assets = context!!.assets
            var fileData: ByteArray? = null
            var inputStream: InputStream? = null
            try {
                inputStream = assets.open(assetsFileName)
                fileData = inputStream.readBytes()
            } catch (e: Exception) {
                WelderexLogApi.error(TAG, "file $assetsFileName not exist!")
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return fileData
        }

        /**
         * Unlike readAssetBytes, a null context returns null here. The text is decoded as UTF-8,
         * and use closes the reader and the wrapped stream; the close in finally covers the case
         * where the reader was never built.
         */
        fun readAssetText(context: Context?, assetsFileName: String): String? {
            context ?: return null
            var result: String? = null
            var inputStream: InputStream? = null
            try {
                inputStream = context.assets?.open(assetsFileName)
                result = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use { br ->
                    br.readText()
                }
            } catch (e: Exception) {
                WelderexLogApi.error(TAG, "file $assetsFileName not exist!")
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return result
        }

        /**
         * Plain concatenation with no separator inserted: a null or empty name gives the audio
         * storage path plus "dict.wav", and "lesson1" gives that path plus "lesson1_dict.wav".
         */
        fun getAudioPath(fileName: String?): String {
            if (fileName.isNullOrEmpty()) {
                return getStoragePath(BaseApplication.application, FileStorageConstant.AUDIO_DIR) + "dict.wav"
            }
            return getStoragePath(BaseApplication.application, FileStorageConstant.AUDIO_DIR) + fileName + "_dict.wav"
        }

        /**
         * For a directory, only the length() of its direct entries is added, so files in nested
         * folders are not counted. A missing path matches neither branch and gives 0.
         */
        fun sizeOf(path: String?): Long {
            if (path.isNullOrEmpty()) return 0
            var size = 0L
            try {
                val file = File(path)
                if (file.isFile) {
                    size = file.length()
                } else if (file.isDirectory) {
                    file.listFiles()?.let {
                        for (f in it) {
                            size += f.length()
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return size
        }

        /**
         * Relies on the trailing separator from getFilesDirPath, so "a.txt" becomes
         * "<filesDir>/a.txt". An empty base path, including the "" returned after an exception
         * there, yields null.
         */
        fun getFilePath(context: Context?, fileName: String): String? {
            if (fileName.isEmpty() || context == null) return null
            val path = getFilesDirPath(context)
            if (path.isNullOrEmpty()) return null
            return "$path$fileName"
        }

        fun getFilesDirPath(context: Context?): String? {
            context ?: return null
            try {
                var filesDir = context.filesDir ?: return null
                var filesDirPath = filesDir.absolutePath ?: return null
                if (filesDirPath.isEmpty()) return null
                // This guarantees the trailing separator that callers concatenate file names onto.
                if (!filesDirPath.endsWith(File.separator)) filesDirPath += File.separator
                return filesDirPath
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // Reached only after a caught exception, and it returns an empty string rather than
            // null.
            return ""
        }

        fun getImageDir(): String {
            return getStoragePath(BaseApplication.application, FileStorageConstant.IMAGE_DIR)
        }

        /**
         * Returns false for a null or empty path without touching the file system.
         */
        fun exists2(path: String?): Boolean {
            return path.isNullOrEmpty().not() && File(path).exists()
        }

        /**
         * Creates the files directory if needed, then each FileStorageConstant subdirectory with
         * mkdir, which makes only one level. The subdirectory results are ignored, so true means
         * only that the base directory exists.
         */
        fun createDirs(application: BaseApplication): Boolean {
            val filesPath = getFilesDirPath(application)
            if (filesPath.isNullOrEmpty()) return false
            val filesDir = File(filesPath)

            var state = filesDir.isDirectory
            if (!state) {
                state = filesDir.mkdir()
                if (!state) return false
            }

            var dir = File(filesDir, FileStorageConstant.AUDIO_DIR)
            if (!dir.exists()) dir.mkdir()

            dir = File(filesDir, FileStorageConstant.IMAGE_DIR)
            if (!dir.exists()) dir.mkdir()

            dir = File(filesDir, FileStorageConstant.DOWNLOAD_DIR)
            if (!dir.exists()) dir.mkdir()

            dir = File(filesDir, FileStorageConstant.DATABASE_DIR)
            if (!dir.exists()) dir.mkdir()

            dir = File(filesDir, FileStorageConstant.TESSDATA_DIR)
            if (!dir.exists()) dir.mkdir()

            dir = File(filesDir, FileStorageConstant.SHARE_DIR)
            if (!dir.exists()) dir.mkdir()

            dir = File(filesDir, FileStorageConstant.CACHE_DIR)
            if (!dir.exists()) dir.mkdir()

            dir = File(filesDir, FileStorageConstant.RECORD_DIR)
            if (!dir.exists()) dir.mkdir()

            return true
        }

        /**
         * Returns null when the path is empty, the file is missing or opening fails. Otherwise the
         * caller owns the stream and must close it.
         */
        fun openInputStream(path: String?): FileInputStream? {
            if (path.isNullOrEmpty()) return null
            var inputStream: FileInputStream? = null
            try {
                val file = File(path)
                if (file.exists()) {
                    inputStream = FileInputStream(file)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return inputStream
        }

        /**
         * Replaces the file by deleting and recreating it, then writes all bytes in one call. The
         * path is returned whenever the guard passes, even if a write error was logged, so a
         * non-null result does not confirm the write.
         */
        fun writeBytes(path: String?, byteArr: ByteArray?): String? {
            if (path.isNullOrEmpty() || byteArr == null || byteArr.isEmpty()) return null
            var fos: FileOutputStream? = null
            try {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                fos = FileOutputStream(file)
                fos.write(byteArr)
                fos.flush()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return path
        }
    }
}
