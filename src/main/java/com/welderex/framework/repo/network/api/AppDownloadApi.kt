/*
 * Tracks Android DownloadManager tasks by their source URL: it checks whether a URL is queued,
 * starts or reuses a download, cancels and removes tasks, and polls progress to trigger an
 * install. Every operation queries the whole download table with an empty Query and walks the
 * cursor through forEachRow, matching rows by exact equality on COLUMN_URI. The methods share the
 * lazily fetched downloadManager, and RegisterDownloadProgressTask also reads and writes
 * installingUrl. Failed or file-less records are removed as soon as any scan finds them, so a
 * later startDownload for that URL enqueues a fresh request.
 */
package com.welderex.framework.repo.network.api

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBApi.Companion.forEachRow
import com.welderex.framework.repo.system.AppStringApi
import com.welderex.log.api.WelderexLogApi
import java.io.FileNotFoundException
import java.util.Timer
import java.util.TimerTask

class AppDownloadApi {
    companion object {
        /**
         * The tag is taken lazily from the companion's simple class name, and getTag exposes it to
         * other code.
         */
        private val TAG by lazy { Companion::class.java.simpleName }
        fun getTag(): String = TAG
        /**
         * The safe cast gives null when the service is not a DownloadManager, and then every ?.
         * call below does nothing, leaving each method at its default result.
         */
        private val downloadManager by lazy { AppBaseApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager }

        /**
         * Nothing in this class assigns, schedules or cancels this timer; it is only a publicly
         * held slot.
         */
        var progressTimer: Timer? = null
        /**
         * Set only while installAction runs for a finished URL, so that progress for that URL is
         * not reported again until the slot is cleared back to null.
         */
        private var installingUrl: String? = null

        /**
         * 是否在下载队列中
         * @param specifyUri String?
         * @return Boolean
         */
        fun isInDownloadQueue(specifyUri: String?): Boolean {
            // A null or empty URI returns false before the download table is queried.
            if (specifyUri.isNullOrEmpty()) return false
            var isDownloading = false
            downloadManager?.query(DownloadManager.Query()).forEachRow {
                try {
                    // The cursor is rewound first, and the loop advances it by hand with
                    // moveToNext at the bottom of each pass.
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val downloadUri = it.getString(it.getColumnIndex(DownloadManager.COLUMN_URI))
                        val downloadState = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        val localUri = it.getString(it.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        val downloadId = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID))

                        if (!specifyUri.isNullOrEmpty() && specifyUri == downloadUri) {
                            when (downloadState) {
                                // A successful record counts only if its file still opens
                                // read-only. If the file is gone, the stale task is removed and
                                // false is returned.
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    isDownloading = try {
                                        AppBaseApplication.getInstance().contentResolver.openFileDescriptor(Uri.parse(localUri), "r")?.close()
                                        WelderexLogApi.nLog("${TAG}->isInDownloadQueue() has finished downloadUri=$downloadUri localUri=$localUri")
                                        true
                                    } catch (e: FileNotFoundException) {
                                        WelderexLogApi.exception(TAG, e)
                                        removeDownloadTask2(downloadId)
                                        false
                                    }
                                    // Returning from the lambda stops the scan, so only the first
                                    // row matching the URI decides the result.
                                    return@forEachRow

                                }
                                // A failed task is purged and reported as not queued.
                                DownloadManager.STATUS_FAILED -> {
                                    removeDownloadTask2(downloadId)
                                    isDownloading = false
                                    return@forEachRow
                                }
                                else -> {
                                    // Every other status, such as pending, running or paused,
                                    // counts as still in the queue.
                                    isDownloading = true
                                    return@forEachRow
                                }
                            }
                        }

                        it.moveToNext()
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }

            WelderexLogApi.debug(TAG, "isInDownloadQueue() specifyUri=$specifyUri isDownloading=$isDownloading")
            return isDownloading
        }

        /**
         * 开始下载,若已存在所给url的下载任务,则不会开启下载
         * @param showMobileNetworkWarning Boolean 是否显示移动网络下载提示
         * @param notificationVisible Boolean 下载的notification对用户可见
         */
        fun startDownload(url: String?
                          , fileName: String?
                          , showMobileNetworkWarning: Boolean
                          , notificationVisible: Boolean
                          , notificationTitle: String?
                          , notificationDescription: String?): Boolean {
            // The method returns false only here; every other path returns true.
            if (url.isNullOrEmpty()) {
                WelderexLogApi.nLog("${TAG}->startDownload() failed url=$url is null!")
                return false
            }
            // A value of -1 means no reusable task was found. A non-negative value is the id of an
            // existing task that is kept instead of enqueuing a new one.
            var curDownloadId: Long = -1

            // The toast is informational only: the download still proceeds, and mobile networks
            // are allowed below.
            if (showMobileNetworkWarning && !WelderexAppRequestApi.isWifiAvailable(AppBaseApplication.getInstance())) {
                WelderexAppUiApi.showToast(R.string.hub_prompt_download_in_mobile_network)
            }

            // Unlike the other scans, the try here wraps each row, so a row that throws is logged
            // and skipped, and the scan goes on to the next row.
            downloadManager?.query(DownloadManager.Query()).forEachRow {
                it.moveToFirst()
                while (!it.isAfterLast) {
                    try {
                        val downloadId = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID))
                        val localUri = it.getString(it.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        val downloadUri = it.getString(it.getColumnIndex(DownloadManager.COLUMN_URI))
                        val title = it.getString(it.getColumnIndex(DownloadManager.COLUMN_TITLE))
                        val downloadState = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))

                        WelderexLogApi.debug(TAG, "startDownload() download queue downloadUri=$downloadUri downloadId=$downloadId downloadState=$downloadState")

                        if (url == downloadUri) {
                            when (downloadState) {
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    // An already finished download whose file still exists is
                                    // reused by its id, so nothing new is enqueued.
                                    curDownloadId = try {
                                        AppBaseApplication.getInstance().contentResolver.openFileDescriptor(Uri.parse(localUri), "r")?.close()
                                        WelderexLogApi.nLog("${TAG}->startDownload() has finished downloadUri=$downloadUri localUri=$localUri")
                                        downloadId
                                    } catch (e: FileNotFoundException) {
                                        WelderexLogApi.exception(TAG, e)
                                        removeDownloadTask2(downloadId)
                                        -1
                                    }
                                    return@forEachRow
                                }
                                // Example: a previous attempt failed, so its task is removed,
                                // curDownloadId stays -1, and a new request is created below.
                                DownloadManager.STATUS_FAILED -> {
                                    removeDownloadTask2(downloadId)
                                    curDownloadId = -1
                                    return@forEachRow
                                }
                                else -> {
                                    curDownloadId = downloadId
                                    return@forEachRow
                                }
                            }

                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    }

                    it.moveToNext()
                }

            }
            if (curDownloadId < 0) {
                //  进入这一步说明队列中没有中意的下载任务，需要开启新的下载
                val request = DownloadManager.Request(Uri.parse(url)).apply {
                    setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE) // 使用的网络
                    setAllowedOverRoaming(true)
                    // The file goes into the app's external Downloads directory. When fileName is
                    // null, the name is AppStringApi.md5(url), so repeated downloads of the same
                    // URL target the same name.
                    setDestinationInExternalFilesDir(AppBaseApplication.getInstance(), Environment.DIRECTORY_DOWNLOADS, (fileName
                            ?: AppStringApi.md5(url)).toString())
                    // The MIME type comes from the URL's file extension and may be null when the
                    // extension is not recognised.
                    setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)))
                    setVisibleInDownloadsUi(false)

                    // The title and description are applied only when the notification is visible.
                    if (notificationVisible) {
                        setTitle(notificationTitle)
                        setDescription(notificationDescription)
                        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    } else {
                        setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                    }
                }
                // The new id, or -1 when there is no manager, is only logged and not returned.
                curDownloadId = downloadManager?.enqueue(request) ?: -1
                WelderexLogApi.nLog("${TAG}->insertDownloadTask() downloadId=$curDownloadId")
            }
            return true
        }

        /**
         * 取消下载
         * @param specifyUri String?
         */
        fun cancleDownload(specifyUri: String?) {
            // Ids are collected during the scan and removed in one call afterwards.
            val removeDownloadTaskIds = arrayListOf<Long>()
            downloadManager?.query(DownloadManager.Query()).forEachRow {
                try {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val downloadId = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID))
                        // 实际下载的uri
                        val downloadUri = it.getString(it.getColumnIndex(DownloadManager.COLUMN_URI))

                        // A null or empty URI matches every row, so every download in the table is
                        // cancelled.
                        if (specifyUri.isNullOrEmpty()) {
                            WelderexLogApi.nLog("${TAG}->cancleDownload() downloadUri=$downloadUri downloadId=$downloadId")
                            removeDownloadTaskIds.add(downloadId)
                        } else if (specifyUri == downloadUri) {
                            WelderexLogApi.nLog("${TAG}->cancleDownload() downloadUri=$downloadUri downloadId=$downloadId")
                            removeDownloadTaskIds.add(downloadId)
                            // With a specific URI, only the first matching row is collected before
                            // the scan stops.
                            return@forEachRow
                        }

                        it.moveToNext()
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }

            // DownloadManager.remove also deletes any partial or completed file belonging to those
            // ids.
            if (removeDownloadTaskIds.isNotEmpty()) {
                downloadManager?.run {
                    remove(*removeDownloadTaskIds.toLongArray())
                }
            }

        }

        /**
         * 删除下载任务
         * @param downloadId Long
         */
        fun removeDownloadTask2(downloadId: Long) {
            WelderexLogApi.nLog("${TAG}->removeDownloadTask() downloadId=$downloadId")
            // Negative ids, such as the -1 sentinel, are only logged and never passed to the
            // manager.
            if (downloadId >= 0) downloadManager?.remove(downloadId)
        }

        /**
         * 定时查询下载进度，下载完成后执行安装动作
         */
        class RegisterDownloadProgressTask(val specifyUri: String?
                                           , val progressCallback: (String, Int) -> Unit
                                           , val installAction: (String) -> Boolean): TimerTask() {
            /**
             * Each run polls the download table once and reports progress per URL, filtered by
             * specifyUri when it is set.
             */
            override fun run() {
                // Progress for the URL currently being installed is skipped. At 100 the callback
                // runs installAction, and if that returns true the download is cancelled, which
                // removes the task and its file.
                val downloadCallback = { url: String, progress: Int ->
                    if (url != installingUrl) {
                        progressCallback(url, progress)
                        if (progress == 100) {
                            installingUrl = url
                            if (installAction(url)) {
                                // 取消下载
                                AppDownloadApi.cancleDownload(url)
                            }
                            installingUrl = null
                        }
                    }
                }

                downloadManager?.query(DownloadManager.Query()).forEachRow {
                    try {
                        it.moveToFirst()
                        while (!it.isAfterLast) {
                            // 实际下载的uri
                            val downloadUri = it.getString(it.getColumnIndex(DownloadManager.COLUMN_URI))
                            val downloadState = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))

                            // Example: a row with 3,000,000 of 12,000,000 bytes yields 25, and a
                            // successful row always yields 100.
                            val downloadProgress = when (downloadState) {
                                DownloadManager.STATUS_SUCCESSFUL -> 100
                                // A failed task is removed during polling and reported once as 0.
                                DownloadManager.STATUS_FAILED -> {
                                    val downloadId = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID))
                                    WelderexLogApi.eLog("${TAG}->registerDownloadProgressUpdate() download failed remove task id=$downloadId")
                                    AppDownloadApi.removeDownloadTask2(downloadId)
                                    0
                                }
                                else -> {
                                    val soFarBytes = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                    val totalBytes = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                                    // Multiplying before dividing keeps integer precision, and the
                                    // Long math avoids overflow on large files. An unknown or zero
                                    // total gives 0.
                                    if (totalBytes > 0) (soFarBytes * 100 / totalBytes).toInt() else 0
                                }
                            }

                            WelderexLogApi.debug(TAG, "getDownloadProgress() downloadUri=$downloadUri downloadProgress=$downloadProgress")

                            // With no filter, every row is reported. With a filter, only the first
                            // matching row is reported, and the scan then stops.
                            if (specifyUri.isNullOrEmpty()) {
                                downloadCallback(downloadUri, downloadProgress)
                            } else if (specifyUri == downloadUri) {
                                downloadCallback(downloadUri, downloadProgress)
                                return@forEachRow
                            }

                            it.moveToNext()

                        }
                    } catch (e: Exception) {
                        // An exception here ends this run's scan; the next timer run queries the
                        // table again from the start.
                        WelderexLogApi.exception(TAG, e)
                    }
                }
            }
        }
    }

}
