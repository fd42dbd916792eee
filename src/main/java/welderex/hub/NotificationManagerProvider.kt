/*
 * Supplies the system NotificationManager from the helper's context and returns null, not an
 * exception, when the service is absent or of another type.
 */
package welderex.hub

import android.app.NotificationManager

class NotificationManagerProvider(
    @JvmField val helper: NotificationHelper
) : Function0<NotificationManager?> {

    override fun invoke(): NotificationManager? {
        val systemService = helper.context.getSystemService("notification")
        return systemService as? NotificationManager
    }
}
