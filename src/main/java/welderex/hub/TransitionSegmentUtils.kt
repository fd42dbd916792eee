/*
 * Checks whether a Compose transition segment runs between the given states, comparing each with
 * equals; matches is the static entry for Java callers.
 */
package welderex.hub

import androidx.compose.animation.core.Transition

object TransitionSegmentUtils {
    fun matchesStates(segment: Transition.Segment<*>, initialState: Any?, targetState: Any?): Boolean {
        return initialState == segment.initialState && targetState == segment.targetState
    }

    @JvmStatic
    fun matches(segment: Transition.Segment<*>, initialState: Any?, targetState: Any?): Boolean {
        return matchesStates(segment, initialState, targetState)
    }
}
