package welderex.hub

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    /**
     * Each call creates a new Handler on the main looper.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
