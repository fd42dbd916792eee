/*
 * Exposes an IntState either through its generic value, which is boxed, or as a primitive int
 * through the intValue alias.
 */
package welderex.hub

import androidx.compose.runtime.IntState
import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty

@get:AutoboxingStateValueProperty(preferredPropertyName = "intValue")
val IntState.boxedIntValue: Int
    get() = intValue

fun stateValue(state: IntState): Any = state.value

fun intValueOf(state: IntState): Int = state.boxedIntValue
