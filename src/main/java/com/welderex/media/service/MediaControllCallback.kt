/*
 * Handles media controller callbacks by logging every playback state change and, on STATE_NONE,
 * bringing the app back to the foreground. If no activity is current, or the current one is
 * finishing, the package's launch intent is started. Otherwise the current activity's class is
 * started again. Both paths go through the application context, so both need
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.welderex.media.service

import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

class MediaControllCallback : MediaControllerCompat.Callback() {

    override fun onMetadataChanged(metadataCompat: MediaMetadataCompat?) {
        if (null == metadataCompat) return

        val extraKeyMediaInfo = metadataCompat.bundle.getString("extra_key_media_info")
        if (extraKeyMediaInfo.isNullOrEmpty()) return
    }

    override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
        // The safe calls let a null state still be logged, with each field printed as null.
        WelderexLogApi.nLog("onPlaybackStateChanged() state=${playbackState?.state} position=${playbackState?.position} errorCode=${playbackState?.errorCode} errorMessage=${playbackState?.errorMessage}")
        // A null playbackState matches no branch, so nothing beyond the log line happens.
        when (playbackState?.state) {
            PlaybackStateCompat.STATE_CONNECTING -> {
                playbackState?.extras?.getLong("extra_key_media_during")
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                val tvCurrent = playbackState?.extras?.getLong("extra_key_media_during")

                if (tvCurrent != null) {
                    playbackState?.extras?.putLong("extra_key_media_during", tvCurrent)
                }
            }
            PlaybackStateCompat.STATE_NONE -> {
                // The currentActivity!! on the right is reached only after the null check on the
                // left has failed, so it cannot throw there.
                if (null == AppBaseApplication.instance.currentActivity || AppBaseApplication.instance.currentActivity!!.isFinishing) {
                    // getLaunchIntentForPackage can return null when the package has no launcher
                    // entry, and then nothing is started.
                    val intent = AppBaseApplication.instance.packageManager.getLaunchIntentForPackage(AppBaseApplication.instance.packageName)
                    if (intent != null) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        AppBaseApplication.instance.startActivity(intent)
                    }
                } else {
                    // An explicit intent for the current activity's class; NEW_TASK is required
                    // because the caller is the application, not an activity.
                    AppBaseApplication.instance.startActivity(Intent(AppBaseApplication.instance, AppBaseApplication.instance.currentActivity!!.javaClass)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        }
    }
}
