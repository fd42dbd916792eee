package welderex.hub

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment

/**
 * Shows the install result of a downloaded lexicon on the book index page: complete on success,
 * otherwise the install-failed message.
 */
class ResultRunnable(
    private val success: Boolean,
    private val fragment: NativeBookIndexFragment,
    private val url: String
) : Runnable {
    override fun run() {
        if (success) {
            fragment.onDownloadComplete2(url)
        } else {
            fragment.onDownloadFailed2(url, fragment.getString(R.string.ciku_install_fail))
        }
    }
}
