/*
 * Receives download progress for one spreading-app list item. It stores the progress on the item's
 * info and refreshes that adapter row on the UI thread.
 */
package com.welderex.framework.repo.operation.api

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.framework.repo.operation.widget.AppSpreadingAppAdapter

internal class AppSpreadingDownloadCallback(
    private val spreadingInfo: AppSpreadingInfo,
    private val activity: AppDispatcherActivity,
    private val spreadingAppAdapter: AppSpreadingAppAdapter,
    private val position: Int
) {
    operator fun invoke(unused: String, progress: Int) {
        // Values of 100 or more are stored as 0, e.g. 100 becomes 0, while 57 stays 57.
        spreadingInfo.downloadProgress = if (progress >= 100) 0 else progress
        // The adapter is refreshed through runOnUiThread so the row update happens on the main
        // thread.
        activity.runOnUiThread { spreadingAppAdapter.notifyItemChanged(position) }
    }
}
