package welderex.hub

import com.aliyun.downloader.AliMediaDownloader
import com.aliyun.player.nativeclass.MediaInfo
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

/**
 * Once the downloader has prepared a media item, it picks a track, starts the download and
 * notifies the task's listeners.
 */
internal class MediaPrepareListener(
        val downloader: AliMediaDownloader,
        val task: MediaDownloadManager,
        val mediaInfo: AppMediaInfo
) : AliMediaDownloader.OnPreparedListener {

    override fun onPrepared(info: MediaInfo?) {
        WelderexLogApi.debug(task.logTag, "onPrepared() videoId=${info?.videoId} trackInfos=${info?.trackInfos?.size ?: 0}")
        // With null info or no tracks, nothing is started and no listener is called.
        if (info != null && !info.trackInfos.isNullOrEmpty()) {
            // The first track listed is always the one chosen.
            val index = info.trackInfos[0] .index
            downloader.selectItem(index)
            downloader .start()
            // Listeners are told the download has started, with the id of this media item;
            // completion is reported by the downloader's own completion listener.
            task.getDownloadListeners() .forEach {
                it.onPrepared(mediaInfo.mediaId)
            }
        }
    }
}
