/*
 * Switches the play/pause icon in both the expanded and collapsed notification layouts, then
 * reposts the notification so the new icon shows. Both RemoteViews are lateinit and must be
 * assigned before either method runs, or an UninitializedPropertyAccessException is thrown.
 */
package com.welderex.media.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.RemoteViews
import com.welderex.framework.base.AppBaseApplication
import com.welderex.module.media.R

class MediaNotificationBuilder(val context: AppBaseApplication) {

    var notification: Notification? = null
    lateinit var expandContentView: RemoteViews
    lateinit var collapseContentView: RemoteViews

    /**
     * Resolved once on first use; it is null when the service is not a NotificationManager, and
     * then the notify calls do nothing.
     */
    private val notificationManager: NotificationManager? by lazy {
        when (val manager = context.getSystemService(Context.NOTIFICATION_SERVICE)) {
            is NotificationManager -> manager
            else -> null
        }
    }

    fun showPlayButton() {
        expandContentView.apply {
            setImageViewResource(R.id.iv_media_play_expand, R.drawable.media_audio_tc_play_black)
        }
        collapseContentView.apply {
            setImageViewResource(R.id.iv_media_play, R.drawable.media_audio_tc_play_black)
        }


        // Posting again under the same id 2560 replaces the notification already shown instead of
        // adding a second one.
        notificationManager?.notify(2560, notification)
    }

    fun showPauseButton() {
        expandContentView.apply {
            setImageViewResource(R.id.iv_media_play_expand, R.drawable.media_audio_tc_pause_black)
        }

        collapseContentView.apply {
            setImageViewResource(R.id.iv_media_play, R.drawable.media_audio_tc_pause_black)
        }

        notificationManager?.notify(2560, notification)
    }
}
