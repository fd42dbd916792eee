/*
 * Turns each row of a download-manager cursor into a uri and a 0–100 progress value and passes
 * them to the callback. Successful rows report 100, and failed rows report 0 after their task is
 * removed through DownloadTasks. Other statuses get a percentage from the byte columns. With a
 * non-empty filter, rows with other uris are skipped and the walk ends at the first match. Any
 * exception from cursor access is logged and ends the walk early.
 */
package welderex.hub

import android.app.DownloadManager
import android.database.Cursor
import android.provider.BaseColumns
import com.welderex.log.api.WelderexLogApi

/**
 *  Reads each download's uri and progress from the cursor and passes them to [progressCallback].
 *  With a non-empty [uriFilter], stops after the matching download.
 */
class DownloadProgressReader(
    private val uriFilter: String?,
    private val progressCallback: (String, Int) -> Unit
) : (Cursor) -> Unit {

    override fun invoke(cursor: Cursor) {
        try {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val downloadUri = cursor.getString(cursor.getColumnIndex("uri"))
                // download failed -> 16
                val status = cursor.getInt(cursor.getColumnIndex("status"))
                val downloadProgress = when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> 100
                    DownloadManager.STATUS_FAILED -> {
                        // The row's _ID column is the task id used to drop the failed download.
                        val taskId = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID))
                        WelderexLogApi.eLog("${DownloadTasks.tag}->registerDownloadProgressUpdate() download failed remove task id=$taskId")
                        DownloadTasks.removeDownloadTask2(taskId)
                        0
                    }
                    else -> {
                        // Worked example: 3,000 of 12,000 bytes gives 3000 * 100 / 12000 = 25.
                        // Multiplying before dividing keeps the integer result from collapsing to
                        // 0.
                        val totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        val downloadedBytes =
                            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        // total size is unknown (-1) or 0 until the download has started
                        if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toInt() else 0
                    }
                }
                WelderexLogApi.debug(DownloadTasks.tag, "getDownloadProgress() downloadUri=$downloadUri downloadProgress=$downloadProgress")
                // A null or empty filter reports every row. A set filter reports only the matching
                // row.
                if (uriFilter.isNullOrEmpty()) {
                    progressCallback(downloadUri, downloadProgress)
                } else if (uriFilter == downloadUri) {
                    progressCallback(downloadUri, downloadProgress)
                    // Rows after the match are not read, so a filtered call makes at most one
                    // callback.
                    break
                }
                cursor.moveToNext()
            }
        } catch (exception: Exception) {
            // Rows reported before the exception stay reported, and later rows are not read.
            WelderexLogApi.exception(DownloadTasks.tag, exception)
        }
    }
}
