/*
 * Drawable callback that records each invalidation as a tick and a refreshed intrinsic size. It
 * runs scheduled animation steps through mainHandler.
 */
package welderex.hub

import android.graphics.drawable.Drawable
import android.os.Handler

internal class DrawableStateCallback(private val state: DrawableState) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        state.tick.value++
        state.size.value = state.drawable.intrinsicSize
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        // Drawable schedule times are uptime millis, which matches what postAtTime expects.
        mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }
}
