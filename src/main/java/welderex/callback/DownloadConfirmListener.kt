/*
 * A dialog button listener that shows a toast with the promotion's title as downloading and then
 * starts its APK download, passing on the caller's progress callback.
 */
package welderex.callback

import android.content.Context
import android.content.DialogInterface
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo

// Confirming the mobile-data prompt starts the promoted app's download, as the Wi-Fi path does.
class DownloadConfirmListener(
    private val context: Context,
    private val spreadingInfo: AppSpreadingInfo,
    private val progressCallback: ((apkPath: String, progress: Int) -> Unit)?,
) : DialogInterface.OnClickListener {
    /**
     * Neither dialog nor which is read, so any button this listener is set on starts the download.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        WelderexAppUiApi.showToast(context.getString(R.string.hub_download_status_downloading, spreadingInfo.title))
        WelderexAppMarketApi.startDownloadApk(spreadingInfo, false, progressCallback)
    }
}
