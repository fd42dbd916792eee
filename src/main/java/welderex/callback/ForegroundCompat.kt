/*
 * Takes a service out of the foreground and removes its notification, on API 24 and up.
 */
package welderex.callback

import android.app.Service
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.N)
object ForegroundCompat {
    fun stopForeground(service: Service) = service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
}
