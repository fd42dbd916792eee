/*
 * Holds shared media playback state in a lazily created singleton and chooses which item plays.
 * getMediaCoverPath resolves a cover to a local image file, downloading it or reading it from a
 * dictionary when the file is missing. startMediaPlay2 checks the item's grant and, only when it
 * is accepted, records the item as current, notifies the listener and refills extras with the item
 * and the play list. getNextMediaInfo2 and getPreviousMediaInfo2 pick neighbours in mediaPlayList
 * by the current item's mediaIndex, and the controller callback passes their result back into
 * startMediaPlay2 on skip states.
 */
package com.welderex.framework.repo.media

import android.os.Bundle
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.extension.getSubstringAfterSlash
import com.welderex.framework.repo.extension.startsWithHttp
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

class AppMediaClient {
    private val TAG: String by lazy { "AppMediaClient" }
    /**
     * Reused across starts: startMediaPlay2 clears and refills it, so it holds only the most
     * recently accepted item.
     */
    val extras: Bundle = Bundle()
    val playMode: AppMediaPlayMode = AppMediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND
    /**
     * Skip lookups use each item's mediaIndex directly as a position in this list.
     */
    val mediaPlayList: ArrayList<AppMediaInfo> by lazy { arrayListOf<AppMediaInfo>() }

    var listener: OnAudioServiceListener? = null

    /**
     * Written by the controller callback: true only after a PAUSED state, reset to false on every
     * other state change.
     */
    var paused: Boolean = false

    /**
     * Cleared on each start attempt that reaches the grant check, and set from CONNECTING state
     * extras.
     */
    var currentPosition: Long? = null
    var currentMediaInfo: AppMediaInfo? = null

    private val mediaControllerCallback =
        AppMediaClientMediaControllerCallback(this@AppMediaClient)

    companion object {
        @Volatile
        private var instance: AppMediaClient? = null

        // Double-checked locking: the second null check inside the lock stops two threads that
        // both passed the first check from each creating an instance, and @Volatile makes the
        // finished write visible to other threads.
        fun getInstance(): AppMediaClient {
            if (instance == null) {
                synchronized(AppMediaClient::class.java) {
                    if (instance == null) {
                        instance = AppMediaClient()
                    }
                }
            }
            return instance!!
        }

        /**
         * 获取封面图片的本地路径, 本地不存在时下载或从词库中读取
         */
        @JvmStatic
        fun getMediaCoverPath(mediaInfo: AppMediaInfo): String? {
            // A null or empty cover gives null without touching storage.
            if (mediaInfo.cover.isNullOrEmpty()) {
                return null
            }
            // The dtype prefix keeps covers of different types with equal names apart, e.g. dtype
            // 1 and a cover key "c.png" give "1_c.png"; HTTP covers keep only the part returned by
            // getSubstringAfterSlash.
            val fileName = if (mediaInfo.cover!!.startsWithHttp()) {
                "${mediaInfo.dtype}_${mediaInfo.cover!!.getSubstringAfterSlash()}"
            } else {
                "${mediaInfo.dtype}_${mediaInfo.cover}"
            }
            val filePath = WelderexAppFileApi.getFileStoragePath("image/") + fileName
            // An existing file is returned as is, with no new download.
            if (!WelderexAppFileApi.isFileExist(filePath)) {
                if (mediaInfo.cover!!.startsWithHttp()) {
                    // Returns whatever the download request returns, which need not equal
                    // filePath.
                    return WelderexAppRequestApi.downloadFileRequest(mediaInfo.cover, filePath)
                }
                // Non-HTTP covers are read as keys into the dictionary named by cikuName.
                val dict: DaoAppLocalDict? = WelderexAppLexiconApi.getADict(mediaInfo.cikuName)
                val bytes = dict?.searchByKeyForBuffer(mediaInfo.cover)
                // With no dictionary or no bytes this falls through and returns filePath although
                // no file was written.
                if (bytes != null) {
                    return WelderexAppFileApi.saveFile(filePath, bytes)
                }
            }
            return filePath
        }

        /**
         * 启动播放
         */
        @JvmStatic
        fun startMediaPlay2(
            client: AppMediaClient,
            mediaInfo: AppMediaInfo
        ) {
            val mediaExtras = client.extras
            // Items without a mediaId are logged and dropped before any client state changes.
            if(mediaInfo.mediaId.isNullOrEmpty()){
                WelderexLogApi.eLog("startMediaPlay() params exception mediaInfo=$mediaInfo")
                return
            }

            val isReplay = false
            val fromUser = false
            WelderexLogApi.nLog(
                "startMediaPlay() mediaInfo=$mediaInfo nowMediaInfo=${client.currentMediaInfo?.kcId} grants=null fromUser=$fromUser updatePlayState=${true} isReplay=$isReplay"
            )

            // 同一课程的非视频资源不重新播放
            if (client.currentMediaInfo?.kcId == mediaInfo.kcId && !mediaInfo.isVideo) {
                // Returning here also leaves currentPosition, extras and the listener untouched.
                return
            }

            // 未设置授权码时不允许播放
            var pass = false
            // Cleared before the grant check, so a refused item also drops the old position.
            client.currentPosition = null

            mediaInfo.grant?.let{
                if(it.isNotEmpty()){
                    // A non-empty grant still plays only if isAuthorize accepts it.
                    pass = WelderexAppAuthApi.isAuthorize(it)
                }
            }

            if (pass) {
                // Set before notifying, so the listener already sees the new item through the
                // client.
                client.currentMediaInfo = mediaInfo
                client.listener?.onMediaChanged2(mediaInfo)

                // Clearing first stops keys from the previous item lingering in the shared bundle.
                mediaExtras.clear()
                mediaExtras.putParcelable("extra_key_media_info", mediaInfo)
                mediaExtras.putParcelableArrayList(
                    "extra_key_media_list_info",
                    client.mediaPlayList
                )
                WelderexLogApi.nLog("onSwitchPlayerState() media source update!")

            } else {
                // On refusal currentMediaInfo keeps the previous item while the listener is told
                // playback stopped.
                WelderexAppUiApi.showToast(R.string.hub_prompt_media_lesson_limited)
                client.listener?.onStop()
            }
        }
    }

    fun getCoverPath(mediaInfo: AppMediaInfo): String? = getMediaCoverPath(mediaInfo)

    fun getNextMediaInfo2(showPrompts: Boolean): AppMediaInfo? {
        WelderexLogApi.error(TAG, "getNextMediaInfo() showPrompts=$showPrompts")

        // The next item is at mediaIndex + 1, e.g. mediaIndex 3 gives index 4. With no current
        // item, index 0 is used.
        var mediaInfo: AppMediaInfo? =
            mediaPlayList.getOrNull(currentMediaInfo?.mediaIndex?.plus(1) ?: 0)

        if (mediaInfo != null) {
            WelderexLogApi.debug(TAG, "onSkipNextVideo() mediaInfo=$mediaInfo")
        } else if(showPrompts
            && mediaPlayList.size >= 2) {
            WelderexAppUiApi.showToast(R.string.hub_prompt_media_is_the_end)
        }

        return mediaInfo
    }

    fun getPreviousMediaInfo2(showPrompts: Boolean): AppMediaInfo? {
        WelderexLogApi.error(TAG, "getPreviousMediaInfo() showPrompts=$showPrompts")
        // Index is mediaIndex - 1, e.g. mediaIndex 3 gives 2; mediaIndex 0 or no current item
        // gives -1, which getOrNull turns into null and, with showPrompts, the first-item prompt.
        var mediaInfo: AppMediaInfo? =
            mediaPlayList.getOrNull((currentMediaInfo?.mediaIndex ?: 0) - 1)

        if (mediaInfo != null) {
            WelderexLogApi.debug(TAG, "getPreviousMediaInfo() mediaInfo=$mediaInfo")
        } else if(showPrompts) {
            WelderexAppUiApi.showToast(R.string.hub_prompt_media_is_the_first)
        }

        return mediaInfo
    }

    /**
     * Called from startMediaPlay2 and from the controller callback's state and metadata handling.
     */
    interface OnAudioServiceListener {
        fun onPlay()
        fun onPause()
        fun onProgress(currentPosition: Long?, during: Long?)
        fun onMediaChanged2(mediaInfo: AppMediaInfo)
        fun onStop()
        fun onError()
    }

    interface OnVideoServiceListener
}
