/*
 * Turns byte counts from a download into a percentage message and posts it to the loading dialog's
 * message view.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.ui.dialog.BaseLoadingDialog

class DownloadProgressCallback(private val dialog: BaseLoadingDialog?, private val activity: BaseActivity): (Long, Long) -> Unit {
    override fun invoke(downloadBytes: Long, totalBytes: Long) {
        // A zero or unknown total skips the update; for example, 512 of 2048 bytes shows 25%.
        if (totalBytes > 0) {
            val loadingText = activity.getString(R.string.download_loading, "${(100 * downloadBytes / totalBytes)}%")
            dialog?.messageView?.post(ProgressUpdateRunnable(2, dialog, loadingText))
        }
    }
}
