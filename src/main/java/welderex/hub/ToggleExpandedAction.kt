/*
 * Inverts the boolean state, so Compose readers of it recompose.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAction(
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
