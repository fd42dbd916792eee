/*
 * Reads a FloatState either boxed through its generic value or unboxed through boxedFloatValue,
 * which forwards to floatValue.
 */
package welderex.hub

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty

@get:AutoboxingStateValueProperty(preferredPropertyName = "floatValue")
val FloatState.boxedFloatValue: Float
    get() = floatValue

fun getBoxedValue(state: FloatState): Any {
    return state.value
}

fun getFloatValueOf(state: FloatState): Float {
    return state.boxedFloatValue
}
