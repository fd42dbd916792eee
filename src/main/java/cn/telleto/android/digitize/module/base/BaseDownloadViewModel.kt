/*
 * Starts offline lexicon downloads and relays their status to one listener. startCdnDirectDownload
 * first passes through checkWifiAvailable, which checks the network and can ask for confirmation
 * on non-WiFi networks. The download itself then runs on the IO dispatcher inside viewModelScope.
 * Status for running downloads arrives as local broadcasts to DsdDownloadReceiver, which turns a
 * numeric stat into a listener callback. Those broadcasts reach the listener only after
 * registerDownloadListener has run, and onCleared unregisters the receiver. The companion offers
 * install-after-download and an is-downloading query keyed by name plus type.
 */
package cn.telleto.android.digitize.module.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.download.api.DownloadBuilder
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

/**
 * 离线资源下载
 */
open class BaseDownloadViewModel : BaseViewModel() {

    /**
     * Set once by registerDownloadListener and cleared in onCleared; while it is non-null, further
     * registrations are skipped.
     */
    var receiver: DsdDownloadReceiver? = null
    /**
     * Shared target for the no-network failure, the start result and every broadcast; each
     * startCdnDirectDownload call replaces it, so broadcasts for all packages go to the most
     * recent listener.
     */
    var listener: HaiddiDownloadListener? = null
    /**
     * Jobs keyed by packageName in insertion order; a later start for the same packageName
     * overwrites the earlier entry.
     */
    val downloadJobs = LinkedHashMap<String, Job>()

    /**
     * 检查网络状态后执行回调
     * @param checkWifi 非WiFi网络时是否先弹出提示框
     * @param errorName name the no-network failure is reported under
     */
    fun checkWifiAvailable(context: Context, checkWifi: Boolean, call: () -> Unit, errorName: String = "chi_sim.traineddata") {
        // Branches are tried in order, so a missing network is reported before WiFi is considered,
        // and WiFi matters only when checkWifi is true; for example, mobile data with checkWifi
        // false falls to else and runs call at once.
        when {
            // Failure goes to the listener under errorName, which is "chi_sim.traineddata" unless
            // the caller passes its own.
            !WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication()) -> listener?.onDownloadFailed2(errorName, BaseApplication.getApplication().getString(R.string.no_network))
            // The dialog is built on the main dispatcher, and call runs only from the dialog's
            // click handler, so the download waits for the user's choice.
            !WelderexAppRequestApi.isWifiAvailable(BaseApplication.getApplication()) && checkWifi -> viewModelScope.launch(Dispatchers.Main) {
                DialogFactory.showOptionalTitleDialog(context, R.string.title_prompt, R.string.ciku_wifi_tip, R.string.title_confirm, null) { dialog: DialogInterface? ->
                    call.invoke()
                    // call runs before the dialog is dismissed; dialog may be null, hence the safe
                    // call.
                    dialog?.dismiss()
                }
            }
            else ->
                // 网络状态正常
                call.invoke()
        }
    }

    /**
     * 注册广播接受者
     */
    fun registerDownloadListener(context: Context?) {
        WelderexLogApi.error(TAG, "registerDownloadListener() context:$context")
        // A null context or an existing receiver makes this a no-op, which keeps one registration
        // per view model.
        context?.takeIf { receiver == null }?.run {
            receiver = DsdDownloadReceiver()
            val intentFilter = IntentFilter().apply {
                addAction("cn.dict.android.pro.download_ciku")
                // Because the filter names a data scheme, an intent matches only if it carries a
                // data URI with the package scheme, not just the action.
                addDataScheme("package")
            }
            // LocalBroadcastManager.getInstance returns one process-wide manager, so onCleared can
            // unregister through the application context.
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver!!, intentFilter)
        }
    }

    override fun onCleared() {
        // Unregistering here stops the inner receiver, which holds this view model, from calling
        // listener after the model is cleared.
        receiver?.let { LocalBroadcastManager.getInstance(BaseApplication.getApplication()).unregisterReceiver(it) }
        receiver = null
        super.onCleared()
    }

    /**
     * 开始下载词库
     * @param packageName String 词库名称
     * @param durl String 下载地址
     */
    fun startCdnDirectDownload(context: Context,
                               packageName: String,
                               durl: String,
                               listener: HaiddiDownloadListener,
                               notifyName: String,
                               notifyMsg: String) {
        this.listener = listener
        // With no network the failure is reported under durl.
        checkWifiAvailable(context, false, errorName = durl, call = {
            downloadJobs[packageName] = viewModelScope.launch {

                // An already downloaded lexicon skips the request and counts as success, so the
                // listener still gets onDownloadStart2; otherwise startDownload runs on the IO
                // dispatcher and its Boolean says whether the download began.
                val flag = if (!WelderexAppLexiconApi.isLexiconHasDownload(packageName, true))
                    withContext(Dispatchers.IO) {
                        WelderexAppRequestApi.startDownload(durl, packageName, true, true, notifyName, notifyMsg)
                    }
                else true
                (context as? BaseActivity)?.runOnUiThread {
                    // Reached only when context is a BaseActivity, via runOnUiThread; both
                    // outcomes are reported under durl, not packageName.
                    when{
                        !flag -> // 启动下载失败
                            listener.onDownloadFailed2(durl, context.getString(R.string.ciku_down_erro))
                        else ->
                            // 已经开始下载
                            listener.onDownloadStart2(durl)
                    }
                }
            }
        })

    }

    /**
     * 下载广播接受者
     */
    inner class DsdDownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "cn.dict.android.pro.download_ciku" -> {
                    // Missing extras default to -1; stat -1 falls into the empty else branch, so
                    // such a broadcast is ignored, while a missing progress is passed on as -1.
                    val stat = intent.getIntExtra("download_action_stat", -1)
                    val progress = intent.getIntExtra("download_action_progress", -1)
                    // Taken from the download_action_package extra and may be null, which the
                    // listener's nullable parameter allows.
                    val url = intent.getStringExtra("download_action_package")
                    when (stat) {
                        // Stats 0, 1 and 2 are start, complete and progress; 4 and 5 carry their
                        // own failure texts, while 3, 6 and 10 all report the generic
                        // ciku_down_erro message.
                        0 -> {
                            // 下载开始
                            WelderexLogApi.error(TAG, "onDownloadStart()")
                            listener?.onDownloadStart2(url)
                        }
                        1 -> {
                            WelderexLogApi.error(TAG, "onDownloadComplete()")
                            listener?.onDownloadComplete2(url)
                        }
                        2 -> {
                            WelderexLogApi.error(TAG, "onDownloadProgressUpdate() progress: $progress")
                            listener?.onDownloadProgress(progress, url)
                        }
                        5 -> {
                            WelderexLogApi.error(TAG, "onDownloadFailed(DOWNLOAD_FAIL_STORE)")
                            listener?.onDownloadFailed2(url, context.getString(R.string.download_fail_store))
                        }
                        4 -> {
                            WelderexLogApi.error(TAG, "onDownloadFailed(DOWNLOAD_FAIL_NETWORK)")
                            listener?.onDownloadFailed2(url, context.getString(R.string.no_network))
                        }
                        6 -> {
                            WelderexLogApi.error(TAG, "onDownloadFailed(DOWNLOAD_FAIL_UNCHECK)")
                            listener?.onDownloadFailed2(url, context.getString(R.string.ciku_down_erro))
                        }
                        3 -> {
                            WelderexLogApi.error(TAG, "onDownloadFailed(DOWNLOAD_FAIL_CHECK)")
                            listener?.onDownloadFailed2(url, context.getString(R.string.ciku_down_erro))
                        }
                        10 -> {
                            WelderexLogApi.error(TAG, "onDownloadFailed(DOWNLOAD_FAIL_INSTALL)")
                            listener?.onDownloadFailed2(url, context.getString(R.string.ciku_down_erro))
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                }
            }
        }
    }



    companion object {
        /**
         * Computed on first access and cached.
         */
        val TAG: String by lazy { "BaseDownloadViewModel" }

        /**
         * 下载成功后安装加密包离线资源
         * @param dlurl 使用下载地址进行安装
         * @return Boolean 安装是否成功 true成功
         */
        @JvmStatic
        fun installAdgzAfterDownloadFinish(dlurl: String): Boolean {
            // Takes the text after the last slash, or the whole string when there is none since -1
            // + 1 is 0; for dir/abc.adgz this gives abc.adgz, and stripping both extensions leaves
            // lexiconName abc.
            val zipLexicon = dlurl.substring(dlurl.lastIndexOf("/") + 1)
            val lexiconName = zipLexicon.replace(".adgz", "").replace(".dgz", "")
            WelderexLogApi.error(TAG, "installAdgzAfterDownloadFinish:$dlurl")
            // 先删除词库安装信息
            WelderexAppLexiconApi.deleteInstalledLexicon(lexiconName)
            // Install info for lexiconName is deleted first, then decompressLexicon's result is
            // returned directly as the success flag.
            return WelderexAppLexiconApi.decompressLexicon(false, null, lexiconName, true)
        }

        /**
         * 获取当前词库时候正在下载
         * @param lexiconName String 词库名称
         * @param type Int 下载类型
         * @return Boolean 是否正在下载 true下载中
         */
        @JvmStatic
        fun isDownloading(lexiconName: String?, type: Int?): Boolean {
            // A null or empty name, or a null type, returns false with a warning instead of
            // querying DownloadBuilder.
            if (lexiconName == null || lexiconName.isEmpty() || type == null) {
                WelderexLogApi.error(TAG, "【Warning】 isDownloading() packageName or type can not be null!!")
                return false
            }
            // The key is the name with the type appended as text, for example abc and 2 give abc2.
            val mapKey = lexiconName + type
            val taskKey = DownloadBuilder.isCurrentTask(mapKey)
            // False only when the key is not the current task and has no entry in the task map;
            // either condition alone yields true.
            if (!taskKey && (DownloadBuilder.getTaskMap().size <= 0 || DownloadBuilder.getTaskMap()[mapKey] == null))
                return false
            return true
        }
    }

    /**
     * 下载进度和状态的监听器
     */
    interface HaiddiDownloadListener {
        /**
         * 词库/插件开始下载
         * @param packagename String?
         */
        fun onDownloadStart2(packagename: String?)

        /**
         * 下载进度 进度在此回调
         * @param progress Int 下载进度
         * @param packagename String?
         */
        fun onDownloadProgress(progress: Int, packagename: String?)

        /**
         * 下载完成
         * @param packagename String?
         */
        fun onDownloadComplete2(packagename: String?)

        /**
         * 下载失败
         * @param errMsg String 错误消息
         * @param packagename String?
         */
        fun onDownloadFailed2(packagename: String?, errMsg: String)
    }

}
