/*
 * Starts lexicon downloads in coroutines once a network check passes, and turns download status
 * broadcasts into calls on a listener. startDownload stores its listener before the check runs.
 * Both the no-network error from ensureNetworkThen and the events handled by DownloadReceiver then
 * reach the listener of the latest call. Companion helpers report whether a package is active or
 * queued in DownloadManager, and reinstall a downloaded lexicon named by its URL.
 */
package welderex.hub

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LexiconDownloader : BaseRepository() {
    /**
     * Jobs are keyed by lexiconId. A second start for the same id overwrites the stored reference
     * without cancelling the earlier job.
     */
    val pendingJobs = mutableMapOf<String, Job>()

    interface DownloadListener {
        fun onStart3(word: String?)
        fun onProgress(progress: Int, word: String?)
        fun onError(word: String?, error: String)
        fun onComplete(word: String?)
    }

    /**
     * Every download shares this field, and each startDownload call replaces it. Only the latest
     * listener receives errors and broadcast events.
     */
    private var downloadListener: DownloadListener? = null
    private var downloadReceiver: DownloadReceiver? = null

    fun startDownload(
        context: Context,
        lexiconId: String,
        word: String,
        listener: DownloadListener,
        external: String?,
        clientId: String?
    ) {
        // Set before the network check so that a no-network error reaches this listener.
        downloadListener = listener
        // Passing false for readFromSdcard means the Wi-Fi confirmation dialog is never shown on
        // this path. With no network the error is reported under word.
        ensureNetworkThen(context, false, errorName = word, callback = {
            val job = viewModelScope.launch {
                LexiconDownloadCheck(lexiconId, context, word, external, clientId, listener)
            }
            pendingJobs[lexiconId] = job // 保存任务引用
        })
    }

    /**
     * Runs callback only when a network is available. If readFromSdcard is true and the connection
     * is not Wi-Fi, the user must confirm a dialog first. Otherwise callback runs at once on the
     * caller's thread.
     */
    internal fun ensureNetworkThen(requestContext: Context?, readFromSdcard: Boolean, callback: (() -> Unit), errorName: String = "chi_sim.traineddata") {
        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.application)) {
            // The error is reported under errorName, which is "chi_sim.traineddata" unless the
            // caller passes its own.
            downloadListener?.onError(
                errorName,
                BaseApplication.application.getString(R.string.no_network)
            )
            return
        }
        // Ask for confirmation before downloading over a non-Wi-Fi connection
        if (!WelderexAppRequestApi.isWifiAvailable(BaseApplication.application) && readFromSdcard) {
            // The dialog is shown on the main thread. The callback runs from the confirm button,
            // before the dialog is dismissed.
            viewModelScope.launch(Dispatchers.Main) {
                ActivityHelper.showCommonDialogWithCancel(requestContext, R.string.title_prompt, R.string.ciku_wifi_tip,
                        R.string.title_confirm, null
                ) { dialog: DialogInterface? -> callback(); dialog?.dismiss() }
            }
        } else {
            callback()
        }
    }

    /**
     * Maps the integer status in a download broadcast to listener calls. A missing status defaults
     * to -1 and is ignored, like any other unlisted code. The package extra is passed on as the
     * word and may be null.
     */
    inner class DownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "cn.dict.android.pro.download_ciku") {
                val action = intent.getIntExtra("download_action_stat", -1)
                val progress = intent.getIntExtra("download_action_progress", -1)
                val downloadPackage = intent.getStringExtra("download_action_package")
                when (action) {
                    0 -> { WelderexLogApi.error(TAG, "onDownloadStart()")
                        downloadListener?.onStart3(downloadPackage) }
                    1 ->  { WelderexLogApi.error(TAG,"onDownloadComplete()")
                        downloadListener?.onComplete(downloadPackage) }
                    2 ->  { WelderexLogApi.error(TAG,"onDownloadProgressUpdate() progress: $progress")
                        downloadListener?.onProgress(progress, downloadPackage) }
                    // Codes 3, 6 and 10 all report the generic download error. Code 4 reports the
                    // no-network message and code 5 the storage failure message.
                    3 ->  { WelderexLogApi.error(TAG,"onDownloadFailed(DOWNLOAD_FAIL_CHECK)")
                        downloadListener?.onError(downloadPackage, context.getString(R.string.ciku_down_erro)) }
                    4 ->  { WelderexLogApi.error(TAG,"onDownloadFailed(DOWNLOAD_FAIL_NETWORK)")
                        downloadListener?.onError(downloadPackage, context.getString(R.string.no_network)) }
                    6 ->  { WelderexLogApi.error(TAG,"onDownloadFailed(DOWNLOAD_FAIL_UNCHECK)")
                        downloadListener?.onError(downloadPackage, context.getString(R.string.ciku_down_erro)) }
                    10 ->  { WelderexLogApi.error(TAG,"onDownloadFailed(DOWNLOAD_FAIL_INSTALL)")
                        downloadListener?.onError(downloadPackage, context.getString(R.string.ciku_down_erro)) }
                    5 ->  { WelderexLogApi.error(TAG,"onDownloadFailed(DOWNLOAD_FAIL_STORE)")
                        downloadListener?.onError(downloadPackage, context.getString(R.string.download_fail_store)) }
                }
            }
        }
    }

    companion object {
        val TAG: String by lazy { LexiconDownloader::class.java.simpleName }

        @Deprecated("换成CDN直接下载")
        fun isDownloading2(type: Int?, packageName: String?): Boolean {
            if (packageName == null || packageName.isEmpty() || type == null) {
                WelderexLogApi.error(TAG, "【Warning】 isDownloading() packageName or type can not be null!!")
                return false
            } else {
                var isInQueue: Boolean
                val key: String = packageName + type
                isInQueue = DownloadManager.instance.isDownloading(key)
                if (!isInQueue) {
                    isInQueue = DownloadManager.downloadQueue.size > 0 && DownloadManager.downloadQueue[key] != null
                }
                return isInQueue
            }
        }

        /**
         * Deletes any installed copy of the package and returns the result of decompressing it
         * again. For "dir/en_zh.adgz" the package name is "en_zh". Stripping .adgz before .dgz
         * keeps a stray "a" from being left behind.
         */
        fun installDownloadedLexicon(dlurl: String): Boolean {
            // The package name is the file name of the URL without its lexicon extension
            val packageName = dlurl.substring(dlurl.lastIndexOf("/") + 1)
                .replace(".adgz", "").replace(".dgz", "")
            WelderexLogApi.error(
                TAG,
                "installAdgzAfterDownloadFinish:$dlurl"
            )
            WelderexAppLexiconApi.deleteInstalledLexicon(packageName)
            return WelderexAppLexiconApi.decompressLexicon(false, null, packageName, true)
        }
    }
}
