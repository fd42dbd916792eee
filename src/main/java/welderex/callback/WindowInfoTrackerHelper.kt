/*
 * Thin wrappers around WindowInfoTracker that get or create a tracker, override or reset its
 * decorator, and read the window layout flow for a context.
 */
package welderex.callback

import android.app.Activity
import android.content.Context
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowInfoTrackerDecorator
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow

@Suppress("OPT_IN_USAGE")
object WindowInfoTrackerHelper {

    fun windowLayoutInfoFlow(tracker: WindowInfoTracker, context: Context): Flow<WindowLayoutInfo> {
        // Only an Activity yields a layout flow here. Any other context falls through to the elvis
        // operator and throws NotImplementedError.
        return if (context is Activity) {
            tracker.windowLayoutInfo(activity = context)
        } else {
            null
        } ?: throw NotImplementedError(
            "Must override windowLayoutInfo(context) and provide an implementation."
        )
    }

    fun getOrCreateTracker(context: Context): WindowInfoTracker {
        return WindowInfoTracker.getOrCreate(context)
    }

    fun overrideDecorator(decorator: WindowInfoTrackerDecorator) {
        WindowInfoTracker.overrideDecorator(decorator)
    }

    fun resetTracker() {
        return WindowInfoTracker.reset()
    }
}
