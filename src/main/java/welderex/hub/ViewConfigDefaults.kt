/*
 * Extension properties that give a ViewConfiguration a touch slop of Float.MAX_VALUE and a minimum
 * touch target of 48 by 48 dp.
 */
package welderex.hub

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object ViewConfigDefaults {
    val ViewConfiguration.touchSlop: Float
        get() {
            return Float.MAX_VALUE
        }

    val ViewConfiguration.minimumTouchTargetSize: DpSize
        get() {
            return DpSize(48.dp, 48.dp)
        }
}
