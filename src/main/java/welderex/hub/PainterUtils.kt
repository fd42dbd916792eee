/*
 * Holds a shared error helper and a painter placeholder.
 */
package welderex.hub

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

object PainterUtils {
    @JvmStatic
    fun throwUnsupportedType(type: String) {
        // The message always names the type and points to the Compose Image, then the exception is
        // always thrown.
        val messageSuggestion = "If you wish to display this $type, use androidx.compose.foundation.Image."
        throw IllegalArgumentException("Unsupported type: $type. $messageSuggestion")
    }

    @JvmField
    val EMPTY_PAINTER = EmptyPainter()

    /**
     * Every load callback is a no-op and currentDrawable always returns null, so one shared
     * EMPTY_PAINTER serves all cases.
     */
    class EmptyPainter : LoadCallback2 {
        @MainThread
        override fun onStarted(drawable: Drawable?) {
            // no-op
        }

        @MainThread
        override fun onLoaded(drawable: Drawable) {
            // no-op
        }

        @MainThread
        override fun onFailed(drawable: Drawable?) {
            // no-op
        }

        override fun currentDrawable(): Drawable? {
            return null
        }
    }
}
