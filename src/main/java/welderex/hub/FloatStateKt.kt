/*
 * Reads and writes a MutableFloatState's float value through extension members.
 */
package welderex.hub

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty

@get:AutoboxingStateValueProperty(preferredPropertyName = "floatValue")
var MutableFloatState.boxedFloatValue: Float
    get() = floatValue
    set(value){
        floatValue = value
    }

var MutableFloatState.anyValue: Any
    get() = value
    set(newValue){
        // Accepts any Number and converts it with toFloat; a non-Number throws ClassCastException.
        value = (newValue as Number).toFloat()
    }

fun MutableFloatState.readFloatValue(): Float = boxedFloatValue

fun MutableFloatState.writeFloatValue(value: Float) {
    boxedFloatValue = value
}
