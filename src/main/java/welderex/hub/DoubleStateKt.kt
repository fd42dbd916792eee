/*
 * Reads a Compose DoubleState three ways: boxedValue and primitiveValue through doubleValue, and
 * anyValue through the boxed value property.
 */
package welderex.hub

import androidx.compose.runtime.DoubleState
import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty

@get:AutoboxingStateValueProperty(preferredPropertyName = "doubleValue")
val DoubleState.boxedValue: Double
    get() = doubleValue

val DoubleState.anyValue: Any
    get() = value

val DoubleState.primitiveValue: Double
    get() = boxedValue
