/*
 * Gives static DrawContext accessors that ignore the context passed in. The getters return fixed
 * values: an empty canvas, the default density and left-to-right. The setters discard their value.
 */
package welderex.hub

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DefaultDensity
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.EmptyCanvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object DrawContextHelper {
    @JvmStatic
    fun getCanvas(ref: DrawContext): Canvas = EmptyCanvas()

    @JvmStatic
    fun getDensity(ref: DrawContext): Density = DefaultDensity

    @JvmStatic
    fun getLayoutDirection(ref: DrawContext): LayoutDirection = LayoutDirection.Ltr

    @JvmStatic
    fun setCanvas(ref: DrawContext, value: Canvas) {}

    @JvmStatic
    fun setDensity(ref: DrawContext, value: Density) {}

    @JvmStatic
    fun setLayoutDirection(ref: DrawContext, value: LayoutDirection) {}

}
