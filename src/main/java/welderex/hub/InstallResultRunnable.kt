package welderex.hub

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.set.ui.OffLineCikuDownLoadActivity

/**
 * Shows the install result of a downloaded lexicon on the offline lexicon page: complete on
 * success, otherwise the install-failed message.
 */
class InstallResultRunnable(
    private val success: Boolean,
    private val activity: OffLineCikuDownLoadActivity,
    private val url: String
) : Runnable {
    override fun run() {
        if (success) {
            activity.onDownloadComplete2(url)
        } else {
            activity.onDownloadFailed2(url, activity.getString(R.string.ciku_install_fail))
        }
    }
}
