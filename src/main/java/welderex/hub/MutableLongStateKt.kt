/*
 * Exposes a MutableLongState's longValue under the name value; the annotation points callers to
 * longValue instead.
 */
package welderex.hub

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty

@get:AutoboxingStateValueProperty(preferredPropertyName = "longValue")
inline var MutableLongState.`value`: Long
    get() = longValue
    set(value) {
        longValue = value
    }
