/*
 * Tracks downloaded media. Construction initialises the player library's private service with an
 * asset key file. The local path of each media item is kept in a preference store under "1205_"
 * plus its id. The listener queue, media map and download directory are created lazily on first
 * use.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.content.Context
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.private_service.PrivateService
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

class MediaDownloadManager(application: AppBaseApplication) {
    val context: Context = application

    internal val logTag by lazy { "MediaDownloadManager" }

    init {
        PrivateService.initService(application,
                WelderexAppFileApi.getAssetFileBytes("aliyun/release.dat"))
    }

    interface DownloadListener {
        fun onProgress(i: Int, str: String?)

        fun onPrepared(str: String?)

        fun onStopped(str: String?)

        fun onError(str: String?, errorInfo: ErrorInfo)

        fun onCompletion(str: String?)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: MediaDownloadManager? = null
    }

    private val downloadQueue by lazy(ArrayListSupplier)

    @Suppress("UNCHECKED_CAST")
    fun getDownloadListeners(): List<DownloadListener> = downloadQueue as List<DownloadListener>

    private val mediaStore by lazy(MapFactory)

    private val downloadDir by lazy(DownloadPathProvider)

    /**
     * A null or empty id returns false without reading preferences. Otherwise the result depends
     * on whether a file exists at the stored path.
     */
    fun isMediaDownloaded2(mediaId: String?): Boolean {
        return if (mediaId.isNullOrEmpty()) {
            false
        } else {
            // Stored local path of the media, keyed by its id
            val mediaFilePath by PreferenceStore(1, "1205_".plus(mediaId), "")
            WelderexLogApi.debug(logTag, "isMediaDownloaded() mediaId=".plus(mediaId)
                    .plus(" mediaFilePath=").plus(mediaFilePath))
            UrlUtils.isFileExist(mediaFilePath)
        }
    }

    fun getMediaFilePath(mediaId: String): String {
        // Returns "" when no path was stored. Unlike isMediaDownloaded2, it does not check that
        // the file exists.
        val mediaFilePath by PreferenceStore(1, "1205_".plus(mediaId), "")
        WelderexLogApi.debug(logTag, "isMediaDownloaded() mediaId=".plus(mediaId)
                .plus(" mediaFilePath=").plus(mediaFilePath))
        return mediaFilePath
    }

}
