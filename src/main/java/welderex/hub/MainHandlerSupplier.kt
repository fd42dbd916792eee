/*
 * Each invocation builds a new Handler bound to the main thread's looper.
 */
package welderex.hub

import android.os.Handler
import android.os.Looper

internal object MainHandlerSupplier : () -> Handler {

    override fun invoke(): Handler {
        return Handler(Looper .getMainLooper())
    }
}
