/*
 * Handles one file's result in a batch download. Each call adds one to either the shared failed
 * counter or the shared completed counter, and the batch is finished once their sum reaches
 * totalCount. Successful bodies go to DownloadLogger under destDir, and the running tally is
 * logged with the time elapsed since timer.value.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import java.util.concurrent.atomic.AtomicInteger

class DownloadFilesCallback(
    private val failedCount: AtomicInteger,
    private val completedCount: AtomicInteger,
    private val totalCount: Int,
    private val destDir: String,
    private val timer: LongValue,
    private val completionListener: ((Int, Int, Int, Boolean) -> Unit)?
) : (String, ByteArray?) -> Unit
{
    override fun invoke(url: String, byteArray: ByteArray?)
    {
        // A null body counts as a failure and bumps the counter. Nothing is logged and the
        // listener is called on this path only when this failure ends the batch.
        if (byteArray == null)
        {
            failedCount.getAndIncrement()
            if (completedCount.get() + failedCount.get() == totalCount)
            {
                completionListener?.invoke(completedCount.get(), failedCount.get(), totalCount, true)
            }
        }
        else
        {
            completedCount.getAndIncrement()

            // Computed after the increment. Example: with totalCount 3 and one earlier failure,
            // this second success gives 2 + 1 == 3, so isDone is true.
            val isDone: Boolean = completedCount.get() + failedCount.get() == totalCount
            DownloadLogger.log(destDir, url, byteArray)
            WelderexLogApi.error(
                ApiRequestUtil.getLogTag(),
                "downloadFilesRequestAsynchronous()" +
                        " totalCount=$totalCount" +
                        " completedCount=$completedCount" +
                        " failedCount=$failedCount" +
                        " isDone=$isDone" +
                        " time=${System.currentTimeMillis() - timer.value}"
            )
            // Called after every success, with isDone false until the last file, so listeners can
            // report progress.
            completionListener?.invoke(completedCount.get(), failedCount.get(), totalCount, isDone)
        }
    }
}
