/*
 * Shows a book index screen with two tabs and a bar for downloading one offline image package. The
 * tabs swap a directory child fragment and a bookmark child fragment into the same container.
 * initData2 reads every row of the offline package table, picks the package, and shows either
 * nothing or a size prompt. initView registers progress and finish callbacks for that package's
 * download URL and also makes this fragment the listener of the activity's download view model.
 * All of these callbacks toggle the same pair of layouts (prompt and progress) and the status
 * icon. onDestroyView removes the registration.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentBookDirectoryBinding
import cn.telleto.android.digitize.module.base.BaseDownloadViewModel
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.nativebook.vm.NativeBookViewModel
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.repo.database.api.DBOfflinePackageApi
import cn.telleto.android.digitize.repo.database.impl.DaoOfflinePackageInfoImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import com.google.android.material.tabs.TabLayout
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * DEV-desc: 原生电子书索引
 */
class NativeBookIndexFragment : BaseVmDbFragment<BaseViewModel, FragmentBookDirectoryBinding>(),
    BaseDownloadViewModel.HaiddiDownloadListener {
    /**
     * 目录页
     */
    var directoryFragment: NativeBookDirectoryFragment? = null

    /**
     * 书签页
     */
    var markFragment: NativeBookMarkFragment? = null

    /**
     * 离线电子包
     */
    internal var packageInfo: OffLinePackageInfo? = null

    /**
     * Scoped to the activity, so other screens of the same activity share this download state;
     * initView sets this fragment as its listener.
     */
    internal val downloadViewModel: BaseDownloadViewModel by activityViewModels()

    /**
     * Only its offlinePackages stream is used, to reset the download bar.
     */
    private val nativeBookViewModel: NativeBookViewModel by activityViewModels()

    override fun createObserver() {
    }

    /**
     * The download URL is read from packageInfo when this registration runs, so the callbacks are
     * keyed to whatever packageInfo holds at that moment.
     */
    override fun initView() {
        //记录下载状态
        WelderexAppRequestApi.registerDownloadProgressUpdate(
            0,
            0,
            packageInfo?.durl,
            { url, progress ->
                activity?.runOnUiThread {
                    // Posted to the UI thread because the progress handler updates views.
                    onDownloadProgress(progress, url)
                }
            }
        ) { url ->
            runBlocking {
                // runBlocking holds the thread that delivered the finish callback until the
                // install on the IO dispatcher returns.
                val isSuccess = withContext(Dispatchers.IO) {
                    BaseDownloadViewModel.installAdgzAfterDownloadFinish(url.orEmpty())
                }
                activity?.runOnUiThread {
                    // A successful install goes through the normal completion path; a failed
                    // install is reported as a download failure with the install-failure string.
                    if (isSuccess) {
                        onDownloadComplete2(url)
                    } else onDownloadFailed2(
                        url,
                        getString(R.string.ciku_install_fail)
                    )
                }
                // This is the value of runBlocking and so the result of the finish lambda, which
                // hands install success back to the request API.
                isSuccess
            }
        }

        //接收下载回调
        downloadViewModel.listener = this
        dataBinding.apply {
            // Tapping the prompt switches to the progress layout with the pause icon and syncs the
            // local version of the chosen package. The packagename!! throws if a package was
            // picked without a name.
            llDownloadShow.setOnClickListener {
                llDownloadShow.visibility = View.GONE
                llDownloadProgress.visibility = View.VISIBLE
                ivStatus.setImageResource(R.drawable.ic_no_stroke_setup_pause)
                packageInfo?.apply {
                    DBOfflinePackageApi.syncLocalVer(id.toString(), packagename!!)
                }
            }
            // Tapping the progress layout only swaps the two layouts back; nothing here stops the
            // download.
            llDownloadProgress.setOnClickListener {
                dataBinding.apply {
                    llDownloadShow.visibility = View.VISIBLE
                    llDownloadProgress.visibility = View.GONE
                }
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Position 0 shows the directory; any other position shows the bookmarks. The
                    // tab!! assumes the listener never gets a null tab.
                    when (tab!!.position) {
                        0 -> {
                            // Each child fragment is created once and reused, so switching tabs
                            // back and forth keeps the same instance.
                            if (directoryFragment == null) {
                                val data = NativeBookDirectoryFragment().apply {
                                    arguments = Bundle()
                                }
                                directoryFragment = data
                            }
                            directoryFragment?.apply {
                                // The qualified this is needed because inside apply, this refers
                                // to the child fragment, not the host that owns the container.
                                this@NativeBookIndexFragment.switchChildFragmentInContainer(
                                    R.id.container,
                                    this,
                                    false
                                )
                            }
                        }
                        else -> {
                            if (markFragment == null) {
                                val data = NativeBookMarkFragment().apply {
                                    arguments = Bundle()
                                }
                                markFragment = data
                            }
                            markFragment?.apply {
                                this@NativeBookIndexFragment.switchChildFragmentInContainer(
                                    R.id.container,
                                    this,
                                    false
                                )
                            }
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })

            // Any emission hides both layouts and restores the play icon, whatever the list holds.
            nativeBookViewModel.offlinePackages.observe(viewLifecycleOwner) {
                llDownloadShow.visibility = View.GONE
                llDownloadProgress.visibility = View.GONE
                ivStatus.setImageResource(R.drawable.ic_no_stroke_setup_play)
            }
        }
    }

    override fun onDownloadStart2(url: String?) {
        dataBinding.apply {
            llDownloadShow.visibility = View.GONE
            llDownloadProgress.visibility = View.VISIBLE
            ivStatus.setImageResource(R.drawable.ic_no_stroke_setup_pause)
        }
    }

    /**
     * Syncs the local version before resetting the bar. If packagename is null, toString() passes
     * the text "null".
     */
    override fun onDownloadFailed2(url: String?, msg: String) {
        packageInfo?.let {
            DBOfflinePackageApi.syncLocalVer(it.id.toString(), packageInfo?.packagename.toString())
        }
        dataBinding.apply {
            llDownloadShow.visibility = View.GONE
            llDownloadProgress.visibility = View.GONE
            ivStatus.setImageResource(R.drawable.ic_no_stroke_setup_play)
        }
    }


    /**
     * Updates are skipped while the fragment is not visible. A negative percent leaves the bar
     * alone but still sets the pause icon.
     */
    override fun onDownloadProgress(percent: Int, url: String?) {
        if (isVisible) {
            dataBinding.apply {
                if (percent >= 0) {
                    val now = dataBinding.btnDownload?.progress ?: 0f
                    val tmp = percent.toFloat()
                    // Keeps the bar from moving backwards. With the bar at 40, a late 35 is
                    // ignored, while a repeated 40 is accepted.
                    if (now <= tmp){
                        llDownloadShow?.visibility = View.GONE
                        llDownloadProgress?.visibility = View.VISIBLE
                        btnDownload?.progress = tmp
                        tvOfflineDownloadProgress.text =
                            WelderexAppStringApi.text2Html(
                                getString(R.string.has_download_progress_show, percent.toString() + "%")
                            )
                    }
                }
                ivStatus.setImageResource(R.drawable.ic_no_stroke_setup_pause)
            }
        }
    }

    /**
     * The version sync happens only when the fragment is visible. Both layouts end up hidden,
     * because the visible state set first is overwritten within the same call.
     */
    override fun onDownloadComplete2(url: String?) {
        if (isVisible) {
            dataBinding.apply {
                this.llDownloadShow.visibility = View.GONE
                this.llDownloadProgress.visibility = View.VISIBLE
                packageInfo?.let {
                    DBOfflinePackageApi.syncLocalVer(it.id.toString(), packageInfo?.packagename.toString())
                }
                llDownloadShow.visibility = View.GONE
                llDownloadProgress.visibility = View.GONE
            }
        }
    }

    /**
     * Uses the same no-backwards rule as onDownloadProgress but is not gated on visibility. The
     * caller's icon is applied even when the percentage is rejected.
     */
    fun updateDownloadProgress(percentage: Int, iconResId: Int) {
        dataBinding.apply {
            if (percentage >= 0 && btnDownload.progress <= percentage) {
                this.llDownloadShow.visibility = View.GONE
                this.llDownloadProgress.visibility = View.VISIBLE
                this.btnDownload.progress = percentage.toFloat()
                this.tvOfflineDownloadProgress.text =
                    WelderexAppStringApi.text2Html(getString(R.string.has_download_progress_show, "$percentage%"))
            }
            this.ivStatus.setImageResource(iconResId)
        }
    }

    override fun initData2() {
        //初始化tablayout宽高
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        dataBinding.tabLayout.measure(widthSpec, heightSpec)
        dataBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
        // The directory tab is shown first, reusing an instance that tab selection may already
        // have created.
        if (directoryFragment == null) {
            directoryFragment = NativeBookDirectoryFragment().apply {
                arguments = Bundle()
            }
        }

        directoryFragment?.apply {
            this@NativeBookIndexFragment.switchChildFragmentInContainer(
                R.id.container,
                this,
                false
            )
        }
        val packageList = ArrayList<OffLinePackageInfo>()
        // Takes the same lock as the package DAO, so this raw read does not interleave with the
        // DAO's own table access.
        synchronized(DaoOfflinePackageInfoImpl.tableLock) {
            BaseApplication.application
            val database: SQLiteDatabase? = AppDBApi.getDatabase(true)
            var cursor: Cursor? = null
            try {
                cursor = database?.rawQuery("select * from table_offline_package_info;", arrayOf())
                // Rows are walked only when the cursor is non-empty, which is what the cursor!!
                // relies on.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val offLinePackageInfo = OffLinePackageInfo().apply {
                            this.id = cursor.getString(cursor.getColumnIndex("id"))
                            this.packagename =
                                cursor.getString(cursor.getColumnIndex("packagename"))
                            this.word = cursor.getString(cursor.getColumnIndex("word"))
                            this.summary = cursor.getString(cursor.getColumnIndex("summary"))
                            // The "ver" column is stored in the field v.
                            this.v = cursor.getString(cursor.getColumnIndex("ver"))
                            this.size = cursor.getString(cursor.getColumnIndex("size"))
                        }
                        packageList.add(offLinePackageInfo)
                        cursor.moveToNext()
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any failure is logged. Rows read before the failure stay in packageList and are
                // still searched below.
                WelderexLogApi.exception(DaoOfflinePackageInfoImpl.TAG, e)
            } finally {
                // Closed in finally, so the cursor is released on success and on failure alike.
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
        // 只取第一个图片包（排除主词库）
        for (info in packageList) {
            // A null packagename fails the first check, because contains yields null, which is not
            // true. For example, "book.image.adgz" is chosen, while "swg_xhzd_main.image" is
            // skipped.
            if (info.packagename?.contains(".image") == true && info.packagename?.contains("swg_xhzd_main") == false) {
                packageInfo = info
                // Strips the archive suffix to get the lexicon name, for example "book.image.adgz"
                // becomes "book.image".
                val dgzName = info.packagename.toString().replace(".adgz", "").replace(".dgz", "")
                if (WelderexAppLexiconApi.isLexiconHasInstall(dgzName)) {
                    this.dataBinding.llDownloadShow.visibility = View.GONE
                } else {
                    this.dataBinding.btnDownload.progress = 0.0f
                    this.dataBinding.tvOfflineDownloadProgress.text = WelderexAppStringApi.text2Html(
                        getString(
                            R.string.has_download_progress_show,
                            "0%"
                        )
                    )
                    val tvOfflineSize = dataBinding.tvOfflineSize
                    // A non-numeric size throws here; a null size becomes 0. The value is
                    // multiplied by 1024 before formatting, so "2048" passes 2097152 to
                    // formatSize.
                    val offlineSize = packageInfo?.size?.toLong() ?: 0L
                    val formattedSize = FileStorageApi.formatSize(offlineSize * 1024)
                    tvOfflineSize.text = WelderexAppStringApi.text2Html(getString(R.string.paper_book_size, formattedSize))
                    dataBinding.llDownloadShow.visibility = View.VISIBLE
                }
                // Stops at the first match, so at most one package drives the download bar.
                break
            }
        }
    }

    override fun onDestroyView() {
        // 解绑下载进度更新
        WelderexAppRequestApi.unregisterDownloadProgressUpdate()
        super.onDestroyView()
    }

    companion object
}
