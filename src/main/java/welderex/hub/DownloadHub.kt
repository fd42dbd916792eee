/*
 * Wraps the system DownloadManager, which is fetched once from the application context on first
 * use. removeDownloadTask2 removes a single id. cancelDownloads walks every download the manager
 * reports, collects the matching ids, and removes them in one call after the cursor block ends.
 */
package welderex.hub

import android.app.DownloadManager
import android.content.Context
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.util.Timer

class DownloadHub {
    companion object DownloadTasks {
        var downloadTimer: Timer? = null
        var tagName: String? = null
        val tagHolder = lazy { (DownloadTasks::class.java.simpleName) }
        /**
         * The as? cast leaves this null when the service is not a DownloadManager, and every
         * caller uses ?., so the calls then do nothing.
         */
        val downloadManagerHolder = lazy {
            AppBaseApplication.requireApplication().getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        }

        val downloadManager: DownloadManager? get() = downloadManagerHolder.value

        fun removeDownloadTask2(downloadId: Long) {
            WelderexLogApi.nLog("${getTag()}->removeDownloadTask() downloadId=$downloadId")
            // Negative ids are ignored, so -1 removes nothing.
            if (downloadId >= 0) {
                downloadManager?.remove(downloadId)
            }
        }

        /**
         * Cancels the download whose URI equals [downloadUrl]; a null or empty URL cancels all downloads.
         */
        fun cancelDownloads(downloadUrl: String?) {
            val tempIdList = arrayListOf<Long>()
            val cursor = downloadManager?.query(DownloadManager.Query())
            CursorHelper.useCursor(cursor) { c ->
                try {
                    c.moveToFirst()
                    while (!c.isAfterLast) {
                        val downloadId = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID))
                        val downloadUrlTemp = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI))
                        // With rows whose URIs are A, B, A, a null URL collects all three ids,
                        // while URL A collects only the first row's id.
                        if (downloadUrl.isNullOrEmpty() || downloadUrl == downloadUrlTemp) {
                            WelderexLogApi.nLog("${getTag()}->cancleDownload() downloadUri=$downloadUrlTemp downloadId=$downloadId")
                            tempIdList.add(downloadId)
                            // a specific URL stops at its first match
                            if (!downloadUrl.isNullOrEmpty()) {
                                break
                            }
                        }
                        c.moveToNext()
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(getTag(), e)
                }
            }
            // Removal waits until the cursor has been processed and happens only if something
            // matched.
            if (tempIdList.isNotEmpty()) {
                downloadManager?.remove(*(tempIdList.toLongArray()))
            }
        }

        fun getTag(): String = tagHolder.value
    }
}
