/*
 * Keeps the current media item and a playlist for a media-session controller, and turns controller
 * callbacks into PlaybackListener calls. controllerCallback decodes the current item from metadata
 * JSON and maps playback states to listener events. For the skip states it looks up the
 * neighbouring item in mediaList by mediaIndex and hands it to startPlay. startPlay checks the
 * item's grant, then records the item as current and fills extras with it and the list.
 * getCoverFilePath finds a local cover file in three ways, in this order: an existing cached file,
 * a download, or a dictionary lookup.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

/**
 * Holds the playback state that the callback and the companion's startPlay both read and write. A
 * shared instance comes from SingletonAccessor.getInstance.
 */
class MediaPlaybackManager {

    object SingletonAccessor {

        /**
         * Checks twice: the read outside the lock skips locking once an instance exists, and the
         * check inside stops two threads from each creating one.
         */
        fun getInstance() = instance ?: synchronized(MediaPlaybackManager::class.java) {
            instance ?: MediaPlaybackManager().also { instance = it }
        }
    }

    /**
     * Receives events from controllerCallback and startPlay through the listener field.
     */
    interface PlaybackListener {

        /**
         * 播放错误时回调
         * */
        fun onError()

        /**
         * 开始播放
         * */
        fun onPlaying()

        /**
         * 返回连接信息
         * */
        fun onConnecting(current: Long?, duration: Long?)

        /**
         * 视频缓冲
         * */
        fun onBuffering()

        /**
         * 视频更新
         * */
        fun onMediaChanged(mediaInfo: AppMediaInfo)

        /**
         * 播放结束后调用
         * */
        fun onCompletion()

        /**
         * 暂停播放
         * */
        fun onPause()

        /**
         * 播放停止
         * */
        fun onStop()
    }

    val type = 1

    /**
     * Set when the state is connecting, and set back to null by startPlay and resetPosition.
     */
    var currentPosition: Long? = null

    /**
     * Set from decoded metadata or by an authorized startPlay, and cleared by clearMediaInfo. Its
     * mediaIndex drives the next/previous lookups, and its kcId drives the same-item check in
     * startPlay.
     */
    var currentMediaInfo: AppMediaInfo? = null

    private val tag by lazy { MediaPlaybackManager::class.java.simpleName }

    /**
     * Every call goes through ?., so with no listener set the events are dropped.
     */
    var listener: PlaybackListener? = null

    /**
     * Reused across starts. startPlay clears it before writing the new item and list, so no keys
     * from an earlier item remain.
     */
    val extras: Bundle = Bundle()

    /**
     * Every state change sets this to false first, and only STATE_PAUSED sets it back to true.
     * Only the callback can write it.
     */
    var paused = false
        private set

    /**
     * Created empty on first use. startPlay puts it into extras, and the skip lookups index into
     * it.
     */
    private val mediaList: ArrayList<AppMediaInfo> by lazy { arrayListOf() }

    private val controllerCallback = object : MediaControllerCompat.Callback() {

        // Null metadata, missing or empty JSON, or a parse that yields null all leave the current
        // item and the listener untouched.
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            val json = metadata?.getString("extra_key_media_data")
            var mediaInfo: AppMediaInfo? = null
            if (!json.isNullOrEmpty()) {
                val adapter = WelderexAppJsonApi.moshi.adapter(AppMediaInfo::class.java)
                // A parse error is logged and swallowed, so a bad payload does not reach the
                // session callback.
                try {
                    mediaInfo = adapter.fromJson(json)
                } catch (e: Exception) {
                    WelderexLogApi.exception(WelderexAppJsonApi.TAG, e)
                }
            }
            if (mediaInfo != null) {
                currentMediaInfo = mediaInfo
                listener?.onMediaChanged(mediaInfo)
            }
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            WelderexLogApi.nLog("onPlaybackStateChanged() state=${state?.state} position=${state?.position} errorCode=${state?.errorCode} errorMessage=${state?.errorMessage}")

            paused = false

            // A null state falls to else, so the only effect is resetting paused.
            when (state?.state) {
                PlaybackStateCompat.STATE_CONNECTING -> {
                    // Bundle.getLong returns 0 when the key is absent. The value is null only when
                    // the state has no extras.
                    currentPosition = state?.extras?.getLong("extra_key_media_during")
                    listener?.onConnecting(currentPosition, state?.position)
                }
                PlaybackStateCompat.STATE_PLAYING -> {
                    val during = state?.extras?.getLong("extra_key_media_during")
                    if (during != null) {
                        state?.extras?.putLong("extra_key_media_during", during)
                    }
                    listener?.onPlaying()
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    paused = true
                    listener?.onPause()
                }
                PlaybackStateCompat.STATE_STOPPED -> {
                    listener?.onStop()
                }
                PlaybackStateCompat.STATE_BUFFERING -> {
                    listener?.onBuffering()
                }
                PlaybackStateCompat.STATE_ERROR -> {
                    listener?.onError()
                }
                // The skip states are handled here, not by the listener. The neighbouring item is
                // taken from the current mediaIndex and started through startPlay, with prompts
                // enabled.
                PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> {
                    getPreviousMediaInfo2(true)?.let { startPlay(this@MediaPlaybackManager, it) }
                }
                PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> {
                    getNextMediaInfo2(true)?.let { startPlay(this@MediaPlaybackManager, it) }
                }
                else -> {}
            }
        }

        override fun onSessionDestroyed() {}
    }

    /**
     * Returns the item after the current one, or null at the end. For example, mediaIndex 2 in a
     * list of 3 gives pos 3, which is out of range, so the result is null.
     */
    fun getNextMediaInfo2(showPrompts: Boolean): AppMediaInfo? {

        WelderexLogApi.error(this.tag, "getNextMediaInfo() showPrompts=$showPrompts")

        // Next is looked up by the current item's mediaIndex, so mediaList order must match
        // mediaIndex. With no current item it is 0, the first entry.
        val pos = currentMediaInfo?.mediaIndex?.plus(1) ?: 0

        val mediaInfo = mediaList.getOrNull(pos)

        if (mediaInfo == null) {
            // The end toast shows only for lists of two or more items. An empty or single-item
            // list returns null silently.
            if (showPrompts && mediaList.size >= 2) {
                WelderexAppUiApi.showToast(R.string.hub_prompt_media_is_the_end)
            }
            return null
        }
        WelderexLogApi.debug(this.tag, "onSkipNextVideo() mediaInfo=${mediaInfo}")

        return mediaInfo
    }

    /**
     * Returns the item before the current one, or null at the start of the list.
     */
    fun getPreviousMediaInfo2(showPrompts: Boolean): AppMediaInfo? {

        WelderexLogApi.error(this.tag, "getPreviousMediaInfo() showPrompts=$showPrompts")

        // For example, mediaIndex 3 gives pos 2. Both mediaIndex 0 and no current item give -1, so
        // getOrNull returns null. Unlike next, the toast here does not depend on the list size.
        val pos = (currentMediaInfo?.mediaIndex ?: 0) - 1

        val mediaInfo = mediaList.getOrNull(pos)

        if (mediaInfo == null) {
            if (showPrompts) {
                WelderexAppUiApi.showToast(R.string.hub_prompt_media_is_the_first)
            }
            return null
        }
        WelderexLogApi.debug(this.tag, "getPreviousMediaInfo() mediaInfo=$mediaInfo")

        return mediaInfo
    }

    fun release() {
    }

    fun resetPosition() {
        currentPosition = null
    }

    fun clearMediaInfo() {
        currentMediaInfo = null
    }

    companion object {

        /**
         * Volatile, so readers outside the lock in getInstance see an instance written inside it.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: MediaPlaybackManager? = null

        /**
         * Delegates with replay false and the default grants, fromUser and updatePlayState.
         */
        fun startPlay(mediaManager: MediaPlaybackManager, playInfo: AppMediaInfo) {
            this.startPlay(mediaManager, playInfo, false)
        }

        /**
         * Ignores items without an id, and skips a repeat of the current audio item. Otherwise it
         * either publishes the item as current or reports a stop.
         */
        private fun startPlay(
            mediaManager: MediaPlaybackManager,
            playInfo: AppMediaInfo,
            replay: Boolean,
            grants: String? = null,
            fromUser: Boolean = false,
            updatePlayState: Boolean = true,
        ) {

            val mediaId = playInfo.mediaId

            // Nothing changes for an item without a mediaId: no position reset, no listener call.
            if (mediaId.isNullOrEmpty()) {
                WelderexLogApi.eLog("startMediaPlay() params exception mediaInfo=$playInfo")
                return
            }

            WelderexLogApi.nLog("startMediaPlay() mediaInfo=$playInfo nowMediaInfo=${mediaManager.currentMediaInfo?.kcId} grants=$grants fromUser=$fromUser updatePlayState=$updatePlayState isReplay=$replay")

            // If the kcId matches the current item, audio returns early and video goes on. With no
            // current item, a null kcId also matches, because both sides are null.
            if (mediaManager.currentMediaInfo?.kcId == playInfo.kcId) {
                if (!playInfo.isVideo) {
                    return
                }
            }

            // Cleared for every item that passes the checks above, whether or not it is
            // authorized.
            mediaManager.currentPosition = null

            // Needs a non-empty grant that WelderexAppAuthApi accepts. An empty grant is rejected
            // without calling the API.
            val authorized =
                !playInfo.grant.isNullOrEmpty() &&
                        WelderexAppAuthApi.isAuthorize(playInfo.grant)

            if (authorized) {
                mediaManager.currentMediaInfo = playInfo
                mediaManager.listener?.onMediaChanged(playInfo)
                mediaManager.extras.clear()
                mediaManager.extras.putParcelable(
                    "extra_key_media_info",
                    playInfo
                )
                mediaManager.extras.putParcelableArrayList(
                    "extra_key_media_list_info",
                    mediaManager.mediaList
                )

                WelderexLogApi.nLog("onSwitchPlayerState() media source update!")
            } else {
                if (ArrayUtilsKt.contains(AppBaseConstant.isDebug, null)) {
                    WelderexAppUiApi.showToast(R.string.hub_prompt_media_lesson_limited)
                }
                // When not authorized, the current item stays as it was and the listener gets
                // onStop.
                mediaManager.listener?.onStop()
            }
        }

        /**
         * Builds the file name from dtype and the cover. For example, dtype 3 with cover "c.jpg"
         * gives "3_c.jpg" under the image storage path. For an http cover, the part after dtype
         * comes from UrlUtils.fileNameAfterSlash.
         */
        fun getCoverFilePath(playInfo: AppMediaInfo): String? {

            if (playInfo.cover.isNullOrEmpty()) {
                return null
            }

            val cover = playInfo.cover!!

            val fileName = when {
                UrlUtils.isHttpUrl(cover) ->
                    "${playInfo.dtype}_${UrlUtils.fileNameAfterSlash(cover)}"
                else ->
                    "${playInfo.dtype}_${playInfo.cover}"
            }
            val spreadsPath = WelderexAppFileApi.getFileStoragePath("image/")
            val filePath = "$spreadsPath$fileName"

            // An existing file is returned without any network or dictionary access.
            if (WelderexAppFileApi.isFileExist(filePath)) {
                return filePath
            }

            val isHttpUrl = UrlUtils.isHttpUrl(cover)

            // 网络请求
            if (isHttpUrl) {

                // For an HTTP cover the result is whatever downloadFileRequest returns, not
                // filePath itself.
                return WelderexAppRequestApi.downloadFileRequest(
                    playInfo.cover, filePath
                )
            }

            // A non-URL cover is used as a key in the named dictionary. A null dictionary skips
            // the lookup.
            val aDict = WelderexAppLexiconApi.getADict(playInfo.cikuName)

            val buffer = aDict?.searchByKeyForBuffer2(playInfo.cover)

            if (buffer != null) {
                return WelderexAppFileApi.saveFile(filePath, buffer)
            }

            // Returned when no buffer was found, even though nothing was written to this path.
            return filePath
        }
    }

}
