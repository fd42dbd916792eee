/*
 * Turns media session controller events into AppMediaClient state and listener calls. Playback
 * state changes set paused and currentPosition, forward error, play, stop, pause and progress to
 * the client's listener, and turn skip states into a neighbour lookup followed by startMediaPlay2.
 * Metadata changes carry the current item as JSON, which is parsed and stored as the client's
 * current item.
 */
package com.welderex.framework.repo.media

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

internal class AppMediaClientMediaControllerCallback(
    private val client: AppMediaClient) : MediaControllerCompat.Callback() {

    /**
     * 播放状态发生变化，如播放、暂停
     */
    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        WelderexLogApi.nLog("onPlaybackStateChanged() state=${state?.state} position=${state?.position} errorCode=${state?.errorCode} errorMessage=${state?.errorMessage}")

        // Reset on every change, including a null state, so paused stays true only until the next
        // state arrives.
        client.paused = false

        // A null state or any state not listed here does nothing beyond the reset above.
        when (state?.state) {
            //ERROR            7
            PlaybackStateCompat.STATE_ERROR -> {
                if (client.listener != null) {
                    client.listener?.onError()
                }
            }

            //PLAYING          3
            PlaybackStateCompat.STATE_PLAYING -> {
                val during = state.extras?.getLong("extra_key_media_during")
                if (during != null) {
                    state.extras?.putLong("extra_key_media_during", during)
                }

                if (client.listener != null) {
                    client.listener?.onPlay()
                }
            }
            //STOPPED          1
            PlaybackStateCompat.STATE_STOPPED -> {
                if (client.listener != null) {
                    client.listener?.onStop()
                }
            }
            //PAUSED           2
            PlaybackStateCompat.STATE_PAUSED -> {
                client.paused = true

                if (client.listener != null) {
                    client.listener?.onPause()
                }
            }
            //CONNECTING       8
            PlaybackStateCompat.STATE_CONNECTING -> {
                // Bundle.getLong gives 0 when the key is absent, so currentPosition is null only
                // when the state has no extras; state.position goes to the listener as the second
                // value.
                client.currentPosition = state.extras?.getLong("extra_key_media_during")
                client.listener?.onProgress(client.currentPosition, state.position)
            }
            //SKIPPING_TO_PREVIOUS   9
            PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> {
                // Passing true shows the edge prompt; a null neighbour means nothing is started.
                client.getPreviousMediaInfo2(true)?.let {
                    AppMediaClient.startMediaPlay2(client, it)
                }
            }
            //SKIPPING_TO_NEXT   10
            PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> {
                client.getNextMediaInfo2(true)?.let {
                    AppMediaClient.startMediaPlay2(client, it)
                }
            }
        }
    }

    /**
     * 播放音频发送变化
     */
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        // A missing metadata, bundle or key yields a null string for fromJson, and only a non-null
        // parse result updates the client.
        with(metadata?.bundle?.getCharSequence("extra_key_media_data")?.toString()){
            val param: AppMediaInfo? = WelderexAppJsonApi.fromJson(this)
            with(param){
                if (this != null) {
                    // Set straight from metadata, without the grant check that startMediaPlay2
                    // applies.
                    client.currentMediaInfo = this
                    client.listener?.onMediaChanged2(this)
                }
            }
        }
    }

}
