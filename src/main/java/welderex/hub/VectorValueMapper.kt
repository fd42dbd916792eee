/*
 * Two functions that return the value unchanged; mapValue forwards to identityValue, and config
 * and property are ignored.
 */
package welderex.hub

import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorProperty

fun identityValue(config: VectorConfig, property: VectorProperty<*>, value: Any?): Any? {
    return value
}

fun mapValue(config: VectorConfig, property: VectorProperty<*>, value: Any?): Any? {
    return identityValue(config, property, value)
}
