package welderex.callback

import androidx.compose.animation.core.Transition

/**
 * Same check as [TransitionStateMatcher.matchesStates].
 *
 * @param segment transition segment
 * @param from initial state
 * @param to target state
 */
fun <A> TransitionStateMatcher.matchesStatesAlt(
    segment: Transition.Segment<A>, from: A?, to: A?
): Boolean = matchesStates(segment, from, to)

/**
 * Both states are compared with ==, so null matches only a null state, and both ends must match.
 */
object TransitionStateMatcher {
    /**
     * Returns whether [segment] goes from [from] to [to].
     *
     * @param segment transition segment
     * @param from initial state
     * @param to target state
     */
    fun <A> matchesStates(
        segment: Transition.Segment<A>, from: A?, to: A?
    ): Boolean = from == segment.initialState && to == segment.targetState
}
