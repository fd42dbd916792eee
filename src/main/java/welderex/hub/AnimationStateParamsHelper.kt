/*
 * Forwards state parameters to a Compose animation clock through a static helper; the class's own
 * type parameters are not used by that helper.
 */
package welderex.hub

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.ui.tooling.animation.clock.ComposeAnimationClock
import androidx.compose.ui.tooling.animation.states.ComposeAnimationState

class AnimationStateParamsHelper<
    T : ComposeAnimation,
    TState : ComposeAnimationState
    > {

    companion object {
        /**
         * JvmStatic lets Java callers call this on the class; toState defaults to null when
         * omitted.
         */
        @JvmStatic
        fun <T : ComposeAnimation, TState : ComposeAnimationState> setStateParameters(
            clock: ComposeAnimationClock<T, TState>,
            fromState: Any,
            toState: Any? = null
        ) {
            clock.setStateParameters(fromState, toState)
        }
    }
}
