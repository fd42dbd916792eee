/*
 * Finishes one media download for the download manager. On completion it records the file path
 * when the result is usable, and on error it drops the media from the queue. In both cases it
 * notifies every registered listener and then stops and releases the downloader.
 */
package welderex.callback

import com.aliyun.downloader.AliMediaDownloader
import com.aliyun.player.bean.ErrorInfo
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.extension.isFileExists
import com.welderex.framework.repo.media.AppMediaDownloadManager
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

/**
 * 媒体文件下载监听
 */
class MediaDownloadListener(
    private val downloader: AliMediaDownloader,
    private val manager: AppMediaDownloadManager,
    private val mediaInfo: AppMediaInfo,
): AliMediaDownloader.OnCompletionListener,AliMediaDownloader.OnErrorListener{
    override fun onCompletion() {
        WelderexLogApi.dLog(manager.tag + "->onCompletion()")
        //下载完成
        val mediaId = mediaInfo.mediaId
        val mediaFilePath: String = downloader.filePath
        WelderexLogApi.dLog("setMediaDownloaded() mediaId=$mediaId mediaFilePath=$mediaFilePath")
        // With an empty mediaId or a missing file, the queue entry and stored path are left as
        // they were, yet listeners are still told the download completed.
        if (!mediaId.isNullOrEmpty() && mediaFilePath.isFileExists()) {
            manager.downloadQueue.remove(mediaId)
            AppDBPreferenceApi.putPreference(1, "1205_" + mediaId, mediaFilePath)
        }
        val listeners = manager.mediaDownloadListeners
        listeners.forEach {
            it.onDownloadCompleted(mediaInfo.mediaId)
        }

        downloader.stop()
        downloader.release()
    }

    override fun onError(info: ErrorInfo?) {
        WelderexLogApi.eLog(manager.tag + "->onError() code=${info?.code} msg=${info?.msg} extra=${info?.extra}")
        val listeners = manager.mediaDownloadListeners
        listeners.forEach {
            // info is asserted non-null here, so a null ErrorInfo throws before the queue removal
            // and release below run.
            it.onDownloadError(mediaInfo.mediaId, info!!)
        }

        manager.downloadQueue.remove(mediaInfo.mediaId)
        downloader.stop()
        downloader.release()
    }
}
