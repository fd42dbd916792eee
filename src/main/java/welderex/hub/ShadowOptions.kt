/*
 * Mutable shadow settings: a color defaulting to black, an optional alpha from 0 to 255, an
 * internal shape state and a radius of 25 by default.
 */
package welderex.hub

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.IntRange

class ShadowOptions {

    @ColorInt
    @JvmField
    var color: Int = Color.BLACK

    @IntRange(from = 0, to = 255)
    @JvmField
    var alpha: Int? = null

    @JvmField
    internal var shape: ContentState = ContentState.LoadingState

    @JvmField
    var radius: Float = 25f
}
