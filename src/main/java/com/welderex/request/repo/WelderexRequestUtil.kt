/*
 * Static helpers for files and the network: deleting a file or the entries of a directory,
 * replacing a file's contents, and checking connectivity. File errors are logged under the
 * object's tag and never thrown to the caller.
 */
package com.welderex.request.repo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal object WelderexRequestUtil {
    private val tagLazy = lazy { WelderexRequestUtil::class.java.simpleName }
    private val tag: String
        get() = tagLazy.value

    /**
     * For a directory, only its direct entries are removed. File.delete fails on a non-empty
     * subdirectory and its result is ignored, so the directory itself and any nested content stay.
     */
    fun deleteFile(filePath: String) {
        if (filePath.isEmpty()) {
            return
        }

        try {
            val file = File(filePath)
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                file.listFiles()?.forEach { item ->
                    item.delete()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    fun writeFile(filePath: String, data: ByteArray) {
        if (filePath.isEmpty()) {
            return
        }
        // Empty data returns early and leaves any existing file untouched.
        if (data.isEmpty()) {
            return
        }

        var fos: FileOutputStream? = null
        try {
            val dFie = File(filePath)
            // If a later step fails, the old file is already gone and no replacement is written.
            if (dFie.exists()) {
                dFie.delete()
            }
            dFie.createNewFile()
            fos = FileOutputStream(dFie)
            fos.write(data)
            fos.flush()
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }

    /**
     * A null context yields true without any check. Otherwise the method returns false when the
     * service is missing or the active network is absent, disconnected or unavailable.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context != null) {
            val connectivityManager: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    ?: return false

            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
                return false
            }
        }

        return true
    }
}
