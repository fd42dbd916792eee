/*
 * Builds the ongoing playback notification and later changes its play button icon.
 * buildNotification registers a channel group and a channel on Android O and above, inflates
 * collapsed and expanded RemoteViews, and binds previous, next, play/pause and stop buttons to
 * broadcasts limited to this package. Tapping the body opens an activity. The built Notification
 * and both views are kept in fields. showPlayIcon and showPauseIcon edit those views and re-post
 * the stored notification, so buildNotification must run first, or the lateinit views throw
 * UninitializedPropertyAccessException.
 */
package com.welderex.framework.repo.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.welderex.framework.R
import com.welderex.framework.base.AppBaseApplication

import welderex.callback.NotificationChannelHelper
import welderex.callback.NotificationChannelSetup

class AppMediaNotificationBuilder constructor(private val application: AppBaseApplication) {

    private val tag by lazy { "AppMediaNotificationBuilder" }
    /**
     * The safe cast gives null rather than throwing, and every use goes through ?., so without a
     * NotificationManager the channel setup and notify calls are skipped silently.
     */
    val notificationManager by lazy {
        application.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    }
    var uri: Uri? = null
    var notification: Notification? = null
    var notificationShown = false
    /**
     * Both views are assigned only in buildNotification, and each rebuild replaces them with new
     * objects.
     */
    lateinit var expandContentView: RemoteViews
    lateinit var collapseContentView: RemoteViews

    fun buildNotification(): Notification {
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建NotificationChannelGroup
            NotificationChannelHelper.prepareGroup()
            val groupName = application.getString(R.string.title_playback_controls)
            val group: NotificationChannelGroup = NotificationChannelHelper.newChannelGroup(
                groupName
            )
            notificationManager?.createNotificationChannelGroup(group)

            // 创建NotificationChannel
            NotificationChannelSetup.prepareChannel()
            // The channel id is AppMediaService.mediaTag, the same id passed to the builder below;
            // the two must match for the notification to go into this channel.
            val mChannel: NotificationChannel = NotificationChannelHelper.newChannel(
                AppMediaService.mediaTag,
                application.getString(R.string.title_playback_controls)
            )
            NotificationChannelHelper.configureChannel(mChannel)
            NotificationChannelHelper.adjustChannel(mChannel)
            NotificationChannelHelper.completeChannel(mChannel)
            // Creating a channel whose id already exists does not reset settings the user has
            // changed, so repeated builds are harmless.
            notificationManager?.createNotificationChannel(mChannel)
        }

        // 获取远程视图
        expandContentView =
            RemoteViews(application.packageName, R.layout.base_layout_media_notify_audio_expand)
        collapseContentView =
            RemoteViews(application.packageName, R.layout.base_layout_media_notify_audio)

        // 添加点击Action
        // # 上一个
        val previousIntent =
            Intent("com.welderex.media.action.previous").setPackage(application.packageName)
        // All four broadcasts use request code 0, but their actions differ, so each produces a
        // separate PendingIntent; FLAG_IMMUTABLE sets the mutability flag that Android 12 and
        // above require.
        val previousNotification = PendingIntent.getBroadcast(
            application,
            0,
            previousIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The same PendingIntent is bound in both layouts, each under its own view id, so the
        // button works whether the notification is collapsed or expanded.
        collapseContentView.setOnClickPendingIntent(
            R.id.iv_media_previous,
            previousNotification
        )
        expandContentView.setOnClickPendingIntent(
            R.id.iv_media_previous_expand,
            previousNotification
        )

        // # 下一个
        val nextIntent = Intent("com.welderex.media.action.next").setPackage(application.packageName)
        val nextNotification = PendingIntent.getBroadcast(
            application,
            0,
            nextIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        collapseContentView.setOnClickPendingIntent(
            R.id.iv_media_next,
            nextNotification
        )
        expandContentView.setOnClickPendingIntent(
            R.id.iv_media_next_expand,
            nextNotification
        )

        // # 播放/暂停
        val playPauseIntent =
            Intent("com.welderex.media.action.play_pause").setPackage(application.packageName)
        val playPauseNotification = PendingIntent.getBroadcast(
            application,
            0,
            playPauseIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        collapseContentView.setOnClickPendingIntent(
            R.id.iv_media_play,
            playPauseNotification
        )
        expandContentView.setOnClickPendingIntent(
            R.id.iv_media_play_expand,
            playPauseNotification
        )

        // # 停止
        val stopIntent = Intent("com.welderex.media.action.stop").setPackage(application.packageName)
        val stopNotification = PendingIntent.getBroadcast(
            application,
            0,
            stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        collapseContentView.setOnClickPendingIntent(
            R.id.iv_close,
            stopNotification
        )
        expandContentView.setOnClickPendingIntent(
            R.id.iv_close_expand,
            stopNotification
        )

        // An implicit action intent is limited to the app's package; FLAG_ACTIVITY_NEW_TASK is
        // needed because the activity is started from outside an activity context.
        val intent =
            Intent().setPackage(AppBaseApplication.instance.packageName)
                .setAction("action.dict.lesson.media.play").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This extra lets the opened activity tell that it was launched from the notification.
        intent.putExtra("extra_from_media_notify", true)
        val contentPendingIntent = PendingIntent.getActivity(
            application,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(
            application,
            AppMediaService.mediaTag
        ).apply {
            setSmallIcon(R.drawable.base_ic_media_notification)
            setContentIntent(contentPendingIntent)
            // An ongoing notification cannot be swiped away by the user.
            setOngoing(true)
            setGroupSummary(false)
            setGroup("group_key_media")

            setCustomContentView(collapseContentView)
            setCustomBigContentView(expandContentView)
        }
        // The built notification is stored so that showPlayIcon and showPauseIcon can post it
        // again.
        builder.build().let {
            notification = it
            return it
        }
    }

    // 显示播放图标通知
    fun showPlayIcon() {
        // Sets the play drawable in both layouts, then re-posts the stored notification; notifying
        // with the same fixed id replaces the one already shown rather than adding another.
        expandContentView.setImageViewResource(
            R.id.iv_media_play_expand,
            R.drawable.base_ic_media_notify_play
        )
        collapseContentView.setImageViewResource(
            R.id.iv_media_play,
            R.drawable.base_ic_media_notify_play
        )
        notificationManager?.notify(
            2561,
            notification
        )
    }

    // 显示暂停图标通知
    fun showPauseIcon() {
        // Mirrors showPlayIcon with the pause drawable and the same id, so both methods update one
        // notification.
        expandContentView.setImageViewResource(
            R.id.iv_media_play_expand,
            R.drawable.base_ic_media_notify_pause
        )
        collapseContentView.setImageViewResource(
            R.id.iv_media_play,
            R.drawable.base_ic_media_notify_pause
        )
        notificationManager?.notify(
            2561,
            notification
        )
    }
}
