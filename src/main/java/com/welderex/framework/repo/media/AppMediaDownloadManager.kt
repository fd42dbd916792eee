/*
 * Sets up the Aliyun private service as soon as an instance is built and keeps the state shared by
 * media downloads: a map of downloaders keyed by string, a lazily resolved download directory and
 * a list of listeners. Downloader callbacks are wrapped in small listener classes, each bound to
 * one AppMediaInfo, which pass every event to each registered listener along with that media id.
 * When preparation succeeds, the first track is selected and the download is started. Whether a
 * media item is already downloaded is checked through a file path stored in preferences.
 */
package com.welderex.framework.repo.media

import com.aliyun.downloader.AliMediaDownloader
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.private_service.PrivateService
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.extension.isFileExists
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

/**
 * The init block runs on every construction, so each new instance reads the asset again and calls
 * initService again.
 */
class AppMediaDownloadManager constructor(internal val application: AppBaseApplication) {

    companion object {
        /**
         * Volatile makes a write to instance on one thread visible to reads on other threads.
         */
        @Volatile
        var instance: AppMediaDownloadManager? = null
    }

    internal val tag: String by lazy { javaClass.simpleName }
    /**
     * LinkedHashMap keeps insertion order, so iterating it visits downloaders in the order they
     * were added; it is not synchronized.
     */
    internal val downloadQueue: MutableMap<String, AliMediaDownloader> by lazy { LinkedHashMap<String, AliMediaDownloader>() }
    internal val downloadDir by lazy {
        WelderexAppFileApi.getFileStoragePath("download/")
    }
    /**
     * Callbacks loop over this ArrayList directly, so listeners must not be added or removed
     * inside a callback, or the loop throws ConcurrentModificationException.
     */
    internal val mediaDownloadListeners: MutableList<OnMediaDownloadListener> by lazy { ArrayList() }


    init {
        val authBytes = WelderexAppFileApi.getAssetFileBytes("aliyun/release.dat")
        PrivateService.initService(application, authBytes)
    }

    internal class ProgressListener(
        private val manager: AppMediaDownloadManager,
        private val mediaInfo: AppMediaInfo,
    ) : AliMediaDownloader.OnProgressListener {

        /**
         * The percent value is passed to each listener unchanged, together with the bound media
         * id.
         */
        override fun onDownloadingProgress(percent: Int) {
            WelderexLogApi.debug(
                manager.tag, "onDownloadingProgress() percent=$percent"
            )
            for (mediaDownloadListener in manager.mediaDownloadListeners) {
                mediaDownloadListener.onDownloadProgress(percent, mediaInfo.mediaId)
            }
        }

        /**
         * The processing percent is only logged; listeners receive the media id alone.
         */
        override fun onProcessingProgress(percent: Int) {
            WelderexLogApi.debug(
                manager.tag, "onProcessingProgress() percent=$percent"
            )
            for (mediaDownloadListener in manager.mediaDownloadListeners) {
                mediaDownloadListener.onProcessingProgress(mediaInfo.mediaId)
            }
        }

    }

    internal class PreparedListener(
        private val downloader: AliMediaDownloader,
        private val manager: AppMediaDownloadManager,
        private val mediaInfo: AppMediaInfo,
    ) : AliMediaDownloader.OnPreparedListener {

        override fun onPrepared(info: MediaInfo?) {
            WelderexLogApi.debug(
                manager.tag,
                "onPrepared() videoId=${info?.videoId} trackInfos=${info?.trackInfos?.size ?: 0}"
            )
            // The download starts only if info is non-null and lists at least one track; otherwise
            // no listener is told anything.
            if (info != null) {
                if (info.trackInfos != null && info.trackInfos.isNotEmpty()) {
                    // Uses the track's own index field, which can differ from its position 0 in
                    // the list.
                    val trackIndex = info.trackInfos[0].index
                    downloader.selectItem(trackIndex)
                    downloader.start()
                    for (mediaDownloadListener in manager.mediaDownloadListeners) {
                        mediaDownloadListener.onDownloadStarted(mediaInfo.mediaId)
                    }
                }
            }
        }

    }

    /**
     * Returns false for a null or empty id without touching storage; otherwise it reads the path
     * saved under key "1205_" plus the id, with "" as the default, and returns isFileExists on it,
     * e.g. id "abc" reads key "1205_abc".
     */
    fun isMediaDownloaded2(mediaId: String?): Boolean {
        return if (!mediaId.isNullOrEmpty()) {
            val mediaFilePath: String by AppDBPreferenceApi(1, "1205_$mediaId", "")
            WelderexLogApi.debug(
                tag,
                "isMediaDownloaded() mediaId=$mediaId mediaFilePath=$mediaFilePath"
            )
            mediaFilePath.isFileExists()
        } else false
    }

    interface OnMediaDownloadListener {
        fun onProcessingProgress(mediaId: String?)
        fun onDownloadStarted(mediaId: String?)
        fun onDownloadProgress(progress: Int, mediaId: String?)
        fun onDownloadCompleted(mediaId: String?)
        fun onDownloadError(mediaId: String?, errorInfo: ErrorInfo?)
    }

}
