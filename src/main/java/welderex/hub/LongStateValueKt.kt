/*
 * Compose LongState helpers that read the same long value as a primitive property or as a boxed
 * object.
 */
package welderex.hub

import androidx.compose.runtime.LongState
import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty

/**
 * The annotation names longValue as the preferred property in place of this boxing accessor.
 */
@get:AutoboxingStateValueProperty(preferredPropertyName = "longValue")
val LongState.boxedLongValue: Long
get() {
    return longValue
}

@Suppress("NOTHING_TO_INLINE")
inline fun LongState.getValueAsObject(): Any = value

fun LongState.getLongValueUnboxed() = boxedLongValue
