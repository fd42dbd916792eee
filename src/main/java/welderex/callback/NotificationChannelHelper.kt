package welderex.callback

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * API 26+ steps of the media notification channel: the channel sits in group "group_id_media",
 * is hidden on the lock screen and plays no sound.
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelHelper {
    fun prepareGroup() {}

    fun newChannelGroup(name: CharSequence): NotificationChannelGroup = NotificationChannelGroup("group_id_media", name)

    fun newChannel(id: String, name: CharSequence): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)

    fun configureChannel(channel: NotificationChannel) {
        channel.group = "group_id_media"
    }

    fun adjustChannel(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
    }

    fun completeChannel(channel: NotificationChannel) {
        channel.setSound(null, null)
    }

    /** The media actions are sent only to this package, so the receiver is not exported. */
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }
}

object NotificationChannelSetup {
    fun prepareChannel() {}
}
