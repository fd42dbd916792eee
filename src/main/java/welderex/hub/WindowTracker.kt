/*
 * Top-level wrappers over WindowInfoTracker: one returns an activity's window layout flow, and the
 * others forward getOrCreate, overrideDecorator and reset to the tracker's companion.
 */
package welderex.hub

import android.app.Activity
import android.content.Context

import androidx.annotation.RestrictTo
import androidx.window.core.ExperimentalWindowApi
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowInfoTrackerDecorator
import androidx.window.layout.WindowLayoutInfo

import kotlinx.coroutines.flow.Flow

/**
 * Returns the [WindowInfoTracker.windowLayoutInfo] flow for the [Activity] given as [context].
 */
@ExperimentalWindowApi
fun WindowInfoTracker.layoutInfoFlow(context: Context): Flow<WindowLayoutInfo> {
    // The context is cast to Activity, so passing any other Context, such as the application
    // context, throws ClassCastException before the tracker is asked.
    return windowLayoutInfo(context as Activity)
        ?: throw FatalErrorException(
            "Must override windowLayoutInfo(context) and provide an implementation."
        )
}


/**
 * Returns the [WindowInfoTracker] for the given [Context].
 */
fun getOrCreate(context: Context): WindowInfoTracker = WindowInfoTracker.getOrCreate(context)

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun overrideDecorator(overridingDecorator: WindowInfoTrackerDecorator) {
    WindowInfoTracker.overrideDecorator(overridingDecorator)
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun reset() {
    WindowInfoTracker.reset()
}
