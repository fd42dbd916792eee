/*
 * Supplies the system notification service from the holder's activity and returns null instead of
 * throwing when the service is not a NotificationManager.
 */
package welderex.hub

import android.app.NotificationManager
import android.content.Context

class NotificationManagerProvider2(
    private val host: ActivityHolder
) : () -> NotificationManager? {

    override fun invoke(): NotificationManager? {
        // host.activity is read on every call, so the manager comes from whichever activity the
        // holder has at that moment.
        return host.activity.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    }
}
