/*
 * Builds and refreshes the ongoing media-control notification, and buildNotification must run
 * first. On API 26+ it registers a channel group and a silent channel. It then inflates the
 * collapsed and expanded RemoteViews, wires previous, next, play/pause and close to broadcasts
 * limited to this package, and stores the result. updatePlayIcon edits those same views and
 * re-posts the stored notification.
 */
package welderex.hub

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.base.AppBaseApplication

class NotificationHelper(internal val context: AppBaseApplication) {
    /**
     * Created through NotificationManagerProvider on the first getNotificationManager call, then
     * reused.
     */
    private val managerLazy = lazy(
        NotificationManagerProvider(this)
    )


    /**
     * Null until buildNotification runs; each later call replaces it with a new instance.
     */
    var notification: Notification? = null
        private set

    /**
     * Both views are assigned only in buildNotification, so reading either one before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var expandedView: RemoteViews
    private set

    lateinit var collapsedView: RemoteViews
    private set

    fun getNotificationManager(): NotificationManager? {
        return managerLazy.value as NotificationManager?
    }

    fun buildNotification(): Notification? {
        // Channels and channel groups exist only from API 26.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val groupName: CharSequence = context.getString(R.string.notification_channel)
            val channelGroup = NotificationChannelGroup(
                "group_id_media", groupName
            )
            getNotificationManager()?.createNotificationChannelGroup(channelGroup)
            val name = context.getString(R.string.notification_channel)
            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            // This channel id must equal the one passed to the builder below, or on API 26+ the
            // notification has no registered channel to post to.
            val channel = NotificationChannel(
                MediaConstants.mediaPrefix, name, importance
            )
            channel.group = "group_id_media"
            channel.lockscreenVisibility =
                Notification.VISIBILITY_SECRET //设置在锁屏界面上锁屏
            channel.setSound(null, null)
            getNotificationManager()?.createNotificationChannel(channel)
        }
        expandedView =
            RemoteViews(
                context.packageName,
                R.layout.module_media_layout_notify_audio_expand)
        collapsedView =
            RemoteViews(context.packageName, R.layout.module_media_layout_notify_audio)
        val action = "com.welderex.media.action.previous"
        // PendingIntents need FLAG_IMMUTABLE when the app targets API 31+. FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing matching PendingIntent.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        flags = flags or PendingIntent.FLAG_IMMUTABLE
        // All broadcasts use request code 0, yet they stay distinct because PendingIntent matching
        // compares the Intent action. setPackage keeps delivery to this app's receivers.
        var prevIntent = PendingIntent.getBroadcast(
            context,
            0, Intent(action).setPackage(context.packageName), flags
        )
        collapsedView!!.setOnClickPendingIntent(R.id.iv_media_previous, prevIntent)
        expandedView!!.setOnClickPendingIntent(R.id.iv_media_previous_expand, prevIntent)

        val nextAction = "com.welderex.media.action.next"
        // set下一首点击事件
        var nextIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(nextAction).setPackage(context.packageName),
            flags
        )
        collapsedView!!.setOnClickPendingIntent(R.id.iv_media_next, nextIntent)
        expandedView!!.setOnClickPendingIntent(R.id.iv_media_next_expand, nextIntent)

        val playPauseAction = "com.welderex.media.action.play_pause"
        var playPauseIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(playPauseAction).setPackage(context.packageName),
            flags
        )
        collapsedView!!.setOnClickPendingIntent(R.id.iv_media_play, playPauseIntent)
        expandedView!!.setOnClickPendingIntent(R.id.iv_media_play_expand, playPauseIntent)


        val stopAction = "com.welderex.media.action.stop"
        var stopIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(stopAction).setPackage(context.packageName),
            flags
        )
        collapsedView!!.setOnClickPendingIntent(R.id.iv_close, stopIntent)
        expandedView!!.setOnClickPendingIntent(R.id.iv_close_expand, stopIntent)
        val openAction = "com.welderex.media.action.open"
        // Without FLAG_UPDATE_CURRENT, an existing PendingIntent for this action is reused
        // unchanged.
        var openIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(openAction).setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
        // Ongoing keeps the notification from being swiped away. The collapsed view is shown
        // normally, and the expanded one when the shade expands it.
        notification = NotificationCompat.Builder(
            context,
            MediaConstants.mediaPrefix)
            .setSmallIcon(R.drawable.media_icon_media_notification)
            .setContentIntent(openIntent)
            .setOngoing(true)
            .setGroupSummary(false) // 设置是否为通组的关键 分组的总结
            .setGroup("group_key_media") // 设置分组
            .setCustomContentView(collapsedView)
            .setCustomBigContentView(expandedView)
            .build()
        return notification
    }

    /**
     * Requires buildNotification first. RemoteViews edits only appear once the notification is
     * posted again, so it is notified under id 2560, replacing any notification this app already
     * posted with that id.
     */
    fun updatePlayIcon() {
        expandedView!!.setImageViewResource(
            R.id.iv_media_play_expand,
            R.drawable.media_audio_tc_play_black
        )
        collapsedView!!.setImageViewResource(
            R.id.iv_media_play,
            R.drawable.media_audio_tc_play_black
        )
        getNotificationManager()?.notify(2560, notification)
    }
}
