/*
 * Scans a DownloadManager query cursor for the row whose URI equals targetUri, and records in
 * resultFlag whether that download counts as present. Any cursor or lookup exception ends the
 * scan, and invoke logs it instead of throwing. A successful row counts only if its local file can
 * still be opened. A failed row, or a successful row whose file is gone, has its queue entry
 * removed and gives false. Pending, running or paused rows give true. If no row matches,
 * resultFlag keeps its prior value.
 */
package welderex.hub

import android.app.DownloadManager
import android.database.Cursor
import android.net.Uri
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.FileNotFoundException
import kotlin.jvm.internal.Lambda

class DownloadStatusChecker(
        val targetUri: String?,
        private val resultFlag: BooleanHolder) : Lambda<Unit>(1),
        Function1<Cursor, Unit> {

    override fun invoke(cursor: Cursor) {
        val it = scan(cursor)
        if (it != null) {
            WelderexLogApi.exception(DownloadHub.downloadTasks.tag, it)
        }
    }

    /**
     * Returns the exception rather than throwing it, so one cursor error stops the loop and is
     * logged once by invoke.
     */
    private fun scan(cursor: Cursor): Exception? {
        try {
            cursor.moveToFirst()
        } catch (e: Exception) {
            return e
        }
        while (true) {
            try {
                if (cursor.isAfterLast) {
                    break
                }
                val downloadUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
                val downloadState = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                val localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                val queueId: Long = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
                // A null or empty targetUri matches no row, so the whole cursor is walked and the
                // flag is left unchanged.
                if (!targetUri.isNullOrEmpty() && targetUri == downloadUri) {
                    when (downloadState) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            try {
                                // Opening the local file for reading is the existence check; the
                                // descriptor is closed at once. A missing file raises
                                // FileNotFoundException, which is handled below.
                                AppBaseApplication.contextProvider.requireApplication().contentResolver.openFileDescriptor(Uri.parse(
                                        localUri), "r")?.close()
                                WelderexLogApi.nLog(
                                        DownloadHub.downloadTasks.tag.plus("->isInDownloadQueue() has finished downloadUri=") + downloadUri + " localUri=" + localUri)
                                resultFlag.value = true
                                return null
                            } catch (exp: FileNotFoundException) {
                                WelderexLogApi.exception(DownloadHub.downloadTasks.tag, exp)
                                // The entry is removed by its queue id, so the stale record no
                                // longer reports a download whose file is gone.
                                DownloadHub.downloadTasks.removeDownloadTask2(queueId)
                                resultFlag.value = false
                                return null
                            }
                        }
                        DownloadManager.STATUS_FAILED -> {
                            DownloadHub.downloadTasks.removeDownloadTask2(queueId)
                            resultFlag.value = false
                            return null
                        }
                        else -> {
                            // Any status that is neither successful nor failed, such as pending,
                            // running or paused, counts as still in the queue.
                            resultFlag.value = true
                            return null
                        }
                    }
                }
                cursor.moveToNext()
            } catch (e: Exception) {
                return e
            }
        }
        return null
    }
}
