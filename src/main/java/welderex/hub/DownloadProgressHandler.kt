/*
 * Handles download progress: it stores the progress on the spreading info, then refreshes the
 * adapter row at itemIndex on the UI thread.
 */
package welderex.hub

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo

class DownloadProgressHandler(
    private val info: AppSpreadingInfo,
    private val activity: AppDispatcherActivity,
    private val callback: SpreadingAppAdapter,
    private val itemIndex: Int
) : (String, Int) -> Unit {

    override fun invoke(key: String, progress: Int) {
        // A value of 100 or more is stored as 0. For example, 100 becomes 0 and 57 stays 57.
        val safeProgress = if (progress >= 100) 0 else progress
        info.downloadProgress = safeProgress

        activity.runOnUiThread(
            ProgressUpdateRunnable(callback, itemIndex)
        )
    }
}
