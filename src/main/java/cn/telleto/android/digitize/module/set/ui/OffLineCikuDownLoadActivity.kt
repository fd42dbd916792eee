/*
 * Fetches the list of offline lexicon packages, turns each entry into a row with a type and a
 * numeric status, and shows the rows in a RecyclerView. Download start, progress, completion and
 * failure callbacks find their row by download URL through urlIndexMap and update its status in
 * place. Clicks find their row by the position stored in the view tag and then start, pause,
 * resume or cancel a download. items, urlIndexMap and the adapter data are rebuilt together by
 * buildItems, so their positions match. initViews wires the adapter and registers the progress
 * callback, initData3 requests the list, and onDestroy unregisters the callback.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityOfflineDownloadBinding
import cn.telleto.android.digitize.module.base.BaseDownloadViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.set.adapter.OfflineCikuListAdapter
import cn.telleto.android.digitize.pojo.CikuPackageInfo
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.repo.database.api.DBOfflinePackageApi
import cn.telleto.android.digitize.repo.download.api.DownloadBuilder
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class OffLineCikuDownLoadActivity :
    BaseVmDbActivity<BaseDownloadViewModel, ActivityOfflineDownloadBinding>(),
    BaseDownloadViewModel.HaiddiDownloadListener,
    View.OnClickListener {

    /**
     * The last fetched package list, kept so the auth listener can rebuild the rows without making
     * a new request.
     */
    var packages: MutableList<OffLinePackageInfo>? = null
    /**
     * The rows that onClick indexes by the position read from the view tag; it is rebuilt whenever
     * the adapter data is replaced.
     */
    var items: ArrayList<CikuPackageInfo> = ArrayList()

    // durl -> index in items
    val urlIndexMap = mutableMapOf<String, Int>()

    /**
     * Starts with an empty list; rows arrive later through setNewData.
     */
    val adapter by lazy {
        OfflineCikuListAdapter(
            ArrayList(),
            this,
            this
        )
    }

    override fun createObserver() {
    }

    /**
     * Clears urlIndexMap and rebuilds it so each durl maps to its row's position in the returned
     * list. For example, packages "a.adgz" and "b.image" give types 2 and 4 and map durlA to 0 and
     * durlB to 1. If two packages share a durl, the later index overwrites the earlier one, so
     * callbacks reach only the last of those rows.
     */
    fun buildItems(list: MutableList<OffLinePackageInfo>): ArrayList<CikuPackageInfo> {
        urlIndexMap.clear()
        val result = ArrayList<CikuPackageInfo>()
        // not reset per item: a package without a known suffix keeps the previous type
        var itemType = 0
        for (info in list) {
            if (info == null) continue
            when {
                // Only these three suffixes set a type; a name ending in ".dgz" leaves itemType
                // unchanged, which is 0 when it is the first package.
                info.packagename?.endsWith(".image") == true -> itemType = 4
                info.packagename?.endsWith(".adgz") == true -> itemType = 2
                info.packagename?.endsWith(".audio") == true -> itemType = 3
            }
            val packageInfo = CikuPackageInfo(info)
            packageInfo.type = itemType
            // The install check uses the name with ".adgz" and ".dgz" removed, so "x.svg.adgz" is
            // checked as "x.svg". The download check below still uses the full package name
            // together with the type.
            val packageName = info.packagename.toString().replace(".adgz", "").replace(".dgz", "")
            packageInfo.hasInstall = WelderexAppLexiconApi.isLexiconHasInstall(packageName)
            if (packageInfo.hasInstall.not()) {
                // A package that is not installed shows 1 if a download is already running for it;
                // otherwise it shows 0.
                if (BaseDownloadViewModel.isDownloading(packageInfo.info.packagename, itemType))
                    packageInfo.status = 1
                else
                    packageInfo.status = 0
            } else {
                // Installed rows start at 4 and become 5 only when the remote version compares
                // greater than the locally recorded one.
                packageInfo.status = 4
                //是否需要升级
                val localVersion = DBOfflinePackageApi.getLocalVer(
                    info.id.toString(),
                    info.packagename.toString()
                )

                // Both versions must be non-empty. An id starting with "swg_xhzd.svg.adgz" whose
                // remote version starts with "1.0.4" is excluded from the upgrade check, so it
                // stays at 4.
                if (!info.v.isNullOrEmpty() &&
                    !localVersion.isNullOrEmpty() &&
                    !(info.id?.startsWith("swg_xhzd.svg.adgz") == true && info.v!!.startsWith("1.0.4"))
                ) {
                    if (WelderexAppEnvApi.compareVersion(info.v!!, localVersion) > 0) {
                        packageInfo.status = 5
                    }
                }
            }
            // 压缩包大小
            if (info.size.isNullOrEmpty().not()) {
                // size is read as kilobytes, so "2048" is formatted as 2,097,152 bytes; a
                // non-numeric size makes toLong throw.
                packageInfo.totalSize = FileStorageApi.formatSize(info.size!!.toLong() * 1024)
            }
            result.add(packageInfo)
            // The index is taken right after the add, so it always equals this row's position in
            // result.
            urlIndexMap[info.durl.toString()] = result.size - 1
        }
        return result
    }

    fun showList(isListVisibility: Boolean) {
        // The loading indicator is hidden in both cases; the list and the refresh layout are never
        // visible together.
        dataBinding.rlLoadingProgress.visibility = View.GONE
        if (isListVisibility) {
            dataBinding.layoutRefreshData.visibility = View.GONE
            dataBinding.rvOfflineDownload.visibility = View.VISIBLE
        } else {
            dataBinding.layoutRefreshData.visibility = View.VISIBLE
            dataBinding.rvOfflineDownload.visibility = View.GONE
        }
    }

    //请求词库列表
    fun requestCikuList() {
        // Without a network, the refresh layout is shown with an error dialog and no request is
        // made, so tapping the refresh layout retries.
        if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
            showList(false)
            DialogFactory.showNetworkErrorDialog(this)
            return
        }
        launch {
            // Only the fetch runs on Dispatchers.IO; the view updates after it resume in the
            // context the coroutine was launched in.
            val resp = withContext(Dispatchers.IO) {
                RequestApi.fetchCikuBao()
            }

            packages = resp?.packages?.toMutableList()
            // A null response or an empty package list shows the refresh layout and leaves the
            // adapter's previous rows in place.
            if (packages.isNullOrEmpty()) {
                showList(false)
            } else {
                showList(true)
                items = buildItems(packages!!)
                // The adapter gets a new list holding the same CikuPackageInfo objects as items,
                // so status changes made through either one are visible to both.
                adapter.setNewData(ArrayList<Any>(items))
            }
        }
    }

    /**
     * progress is a percentage. With size "1000" and progress 50, the downloaded amount is
     * 1000*50*1024/100 = 512,000 bytes. Multiplying before dividing keeps the integer division
     * from dropping the fraction early.
     */
    override fun onDownloadProgress(progress: Int, url: String?) {
        if (url.isNullOrEmpty()) return
        // URLs that are not in the current list, such as downloads started before the list was
        // built, are ignored.
        val index = urlIndexMap[url] ?: return
        if (index < 0) return
        val info = adapter.getItem(index) as CikuPackageInfo? ?: return
        info.status = 1
        info.progress = progress
        if (info.info.size.isNullOrEmpty().not()) info.progressName =
            FileStorageApi.formatSize(info.info.size!!.toLong() * progress * 1024 / 100)

        // "progress" is passed as a RecyclerView change payload, so the adapter can rebind only
        // part of the row.
        adapter.notifyItemChanged(index, "progress")
    }

    override fun onDownloadComplete2(url: String?) {
        if (url.isNullOrEmpty()) return
        val index = urlIndexMap[url] ?: return
        if (index < 0) return
        val info = adapter.getItem(index) as CikuPackageInfo? ?: return
        // Marks the row installed, then records the local version through DBOfflinePackageApi.
        // getLocalVer reads that record in buildItems when it decides whether to offer an upgrade.
        info.status = 4
        adapter.notifyItemChanged(index)
        //同步本地最新词库版本
        DBOfflinePackageApi.syncLocalVer(
            info.info.id.toString(),
            info.info.packagename.toString()
        )
    }

    override fun onDownloadFailed2(url: String?, msg: String) {
        if (url.isNullOrEmpty()) return
        val index = urlIndexMap[url] ?: return
        if (index < 0) return
        val info = adapter.getItem(index) as CikuPackageInfo? ?: return
        // Failure uses the same status as a user pause, so the row offers resume; msg is not
        // shown.
        info.status = 2
        adapter.notifyItemChanged(index)
    }

    override fun onDownloadStart2(url: String?) {
        if (url.isNullOrEmpty()) return
        val index = urlIndexMap[url] ?: return
        if (index < 0) return
        val info = adapter.getItem(index) as CikuPackageInfo? ?: return
        // Also reached when a queued download actually begins, moving a row from 6 to 1.
        info.status = 1
        adapter.notifyItemChanged(index)
    }

    override fun onClick(view: View) {
        // The tag must be an Int row position; any other tag makes the cast throw.
        val position = view.tag as Int
        val info = items[position]

        when (view.id) {
            R.id.arrow_iv,
            R.id.package_info_layout -> {
                // Only rows that are downloading, waiting, or paused/failed can expand or
                // collapse.
                if (info.status == 1 || info.status == 6 || info.status == 2) {
                    info.isExpand = !info.isExpand
                    adapter.notifyItemChanged(position)
                }
            }
            R.id.cancel_layout -> {
                if (info.info.packagename.isNullOrEmpty().not() &&
                    info.info.v.isNullOrEmpty().not()
                ) {
                    WelderexLogApi.uLog("离线包下载页取消下载:${info.info.packagename}${info.info.v}")
                }
                // The row is reset to 0 before the task is looked up, so it shows as not
                // downloaded even if no task is found.
                info.status = 0
                adapter.notifyItemChanged(position)
                // The task key is the package name followed by the type, for example "a.adgz" with
                // type 2 gives "a.adgz2". The key is looked up in taskMap first and then checked
                // against the current task.
                val key: String = "${info.info.packagename}${info.type}"
                val offLineCiku = if (DownloadBuilder.taskMap.containsKey(key)) {
                    val task = DownloadBuilder.taskMap[key]
                    task!!.stopDownLoadTask(task.packInfo)
                    task.offLineCiku
                } else if (DownloadBuilder.currentTask?.offLineCiku != null &&
                    key == DownloadBuilder.currentTask?.offLineCiku!!.downLoadKey
                ) {
                    DownloadBuilder.currentTask!!.stopDownLoadTask(DownloadBuilder.currentTask!!.packInfo)
                    DownloadBuilder.currentTask!!.offLineCiku
                } else {
                    null
                }

                // Nothing more to do when neither place holds a task for this key.
                if (offLineCiku == null || offLineCiku.downLoadKey == null) {
                    return
                }

                // Cancelling the running task also clears DownloadBuilder.currentTask and starts
                // the next queued download, so the queue keeps moving. cancel is skipped when the
                // task's stat is already 4.
                if (DownloadBuilder.currentTask?.offLineCiku != null &&
                    offLineCiku.downLoadKey == DownloadBuilder.currentTask!!.offLineCiku!!.downLoadKey
                ) {
                    if (DownloadBuilder.currentTask!!.offLineCiku!!.stat != 4) {
                        DownloadBuilder.currentTask!!.cancel()
                        DownloadBuilder.currentTask!!.offLineCiku!!.stat = 2
                    }
                    WelderexLogApi.error(
                        DownloadBuilder.TAG,
                        "stopDownLoadTask() olc: ${offLineCiku.downLoadKey!!}"
                    )
                    DownloadBuilder.currentTask = null
                    DownloadBuilder.startNextDownLoad()
                    return
                }

                // A task that is not running is only queued, so removing it from taskMap and
                // downLoadQueue is enough to drop it.
                DownloadBuilder.taskMap.remove(offLineCiku.downLoadKey!!)
                DownloadBuilder.downLoadQueue.remove(offLineCiku.downLoadKey!!)
            }
            R.id.package_download_layout -> when (info.status) {
                //下载
                0 -> {
                    if (info.info.packagename.isNullOrEmpty().not() &&
                        info.info.v.isNullOrEmpty().not()
                    ) {
                        WelderexLogApi.uLog("离线包下载页开始下载:${info.info.packagename}${info.info.v}")
                    }
                    // Starting and upgrading both require this authorization; without it, a
                    // purchase dialog opens instead.
                    if (WelderexAppAuthApi.isAuthorize("2562560", true)) {
                        // 开启下载
                        getViewModel().startCdnDirectDownload(
                            this,
                            info.info.packagename.toString(),
                            info.info.durl.toString(),
                            this,
                            getString(R.string.ciku_downing),
                            info.info?.word.orEmpty()
                        )
                    } else {
                        DialogFactory.showPurchaseDialog(this, 141)
                    }
                }
                //暂停下载
                1 -> {
                    if (info.info.packagename.isNullOrEmpty().not() &&
                        info.info.v.isNullOrEmpty().not()
                    ) {
                        WelderexLogApi.uLog("离线包下载页暂停:${info.info.packagename}${info.info.v}")
                    }
                    // The pause cancels by download URL and marks the row 2 locally, without
                    // waiting for a callback.
                    WelderexAppRequestApi.cancleDownload(info.info.durl.toString())
                    info.status = 2
                    adapter.notifyItemChanged(position)
                }
                //可以升级
                5 -> {
                    if (info.info.packagename.isNullOrEmpty().not() &&
                        info.info.v.isNullOrEmpty().not()
                    ) {
                        WelderexLogApi.uLog("离线包下载页升级:${info.info.packagename}${info.info.v}")
                    }
                    if (WelderexAppAuthApi.isAuthorize("2562560", true)) {
                        // 开启下载
                        getViewModel().startCdnDirectDownload(
                            this,
                            info.info.packagename.toString(),
                            info.info.durl.toString(),
                            this,
                            getString(R.string.ciku_downing),
                            info.info?.word.orEmpty()
                        )
                    } else {
                        DialogFactory.showPurchaseDialog(this, 141)
                    }
                }
                // A waiting row is paused the same way as a running one.
                6 -> {
                    if (info.info.packagename.isNullOrEmpty().not() &&
                        info.info.v.isNullOrEmpty().not()
                    ) {
                        WelderexLogApi.uLog("离线包下载页暂停:${info.info.packagename}${info.info.v}")
                    }
                    //等待中暂停
                    WelderexAppRequestApi.cancleDownload(info.info.durl.toString())
                    info.status = 2
                    adapter.notifyItemChanged(position)
                }
                //继续下载
                2 -> {
                    if (info.info.packagename.isNullOrEmpty().not() &&
                        info.info.v.isNullOrEmpty().not()
                    ) {
                        WelderexLogApi.uLog("离线包下载页开始下载:${info.info.packagename}${info.info.v}")
                    }
                    if (WelderexAppAuthApi.isAuthorize("2562560", true)) {
                        // 开启下载
                        getViewModel().startCdnDirectDownload(
                            this,
                            info.info.packagename.toString(),
                            info.info.durl.toString(),
                            this,
                            getString(R.string.ciku_downing),
                            info.info?.word.orEmpty()
                        )

                        // The job is looked up by package name right after the download request.
                        // If it is already active, the row shows 6 until onDownloadStart2 sets 1;
                        // otherwise it keeps 2.
                        val job = getViewModel().downloadJobs.get(info.info.packagename)
                        if (job != null && job.isActive) {
                            info.status = 6
                        }
                        adapter.notifyItemChanged(position)
                    } else {
                        DialogFactory.showPurchaseDialog(this, 141)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        //取消注册进度更新
        WelderexAppRequestApi.unregisterDownloadProgressUpdate()
        super.onDestroy()
    }

    override fun initData3() {
        requestCikuList()
    }

    override fun initViews() {
        dataBinding.layoutRefreshData.setOnClickListener {
            requestCikuList()
        }
        dataBinding.rvOfflineDownload.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        dataBinding.rvOfflineDownload.isNestedScrollingEnabled = false
        dataBinding.rvOfflineDownload.adapter = adapter
        // After authorization changes, rows are rebuilt from the cached packages with no new
        // request, so statuses are recomputed. Nothing happens if no list has been fetched yet.
        addAuthStateListener {
            if (WelderexAppAuthApi.isAuthorize("2562560", true)) {
                if (!packages.isNullOrEmpty()) {
                    showList(true)
                    items = packages?.let { buildItems(it) }!!
                    adapter.setNewData(ArrayList<Any>(items))
                }
            }
        }

        dataBinding.includeToolbarLayout.ivBack.setOnClickListener { finish() }
        dataBinding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.ciku_title)

        //注册进度更新回调
        WelderexAppRequestApi.registerDownloadProgressUpdate(
            downloadProgressCallback = { url: String?, progress: Int ->
                runOnUiThread {
                    onDownloadProgress(
                        progress,
                        url
                    )
                }
            },
            installAction = { url: String? ->
                runBlocking {
                    val isInstalled = withContext(Dispatchers.IO) {
                        BaseDownloadViewModel.installAdgzAfterDownloadFinish(url.orEmpty())
                    }

                    runOnUiThread {
                        if (isInstalled) {
                            onDownloadComplete2(url)
                        } else {
                            onDownloadFailed2(
                                url,
                                getString(R.string.ciku_install_fail)
                            )
                        }
                    }
                    WelderexLogApi.error(
                        getLogTag(),
                        "installAction:return True"
                    )
                    true
                }
            })
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
