/*
 * Function object that creates a new main-looper Handler on every call.
 */
package welderex.hub

import android.os.Handler
import android.os.Looper

object MainLooperHandlerProvider : () -> Handler {
    override operator fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
