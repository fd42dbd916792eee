package com.welderex.media.listener

import com.aliyun.player.nativeclass.TrackInfo
import com.welderex.media.components.WelderexVideoPlayerFragment

/**
 * Set by the player fragment on its WelderexVideoPlayer: the player reports when the video is
 * prepared and which definition tracks it has, and reaches the fragment's views through
 * getFragment.
 */
interface OnVideoPlayListener {
    fun getFragment(): WelderexVideoPlayerFragment

    fun onPrepared()

    fun onTrackChanged(tracks: List<TrackInfo?>?, currentTrack: TrackInfo?)
}
