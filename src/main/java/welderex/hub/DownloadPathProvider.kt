/*
 * Supplies the app's file storage path for the download/ subfolder whenever invoked.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppFileApi

@Suppress("unused")
object DownloadPathProvider: ResultSupplier<String?>{
    override fun invoke(): String? {
        return WelderexAppFileApi.getFileStoragePath("download/")
    }
}
