/*
 * Exposes the PointerInputScope members as static functions that take the scope as their first
 * argument. Unit conversions between dp, sp, px, sizes and rects go to DensityDefaults, except
 * spToDp and dpToSp, which go to FontScalingDefaults. The size and flag members ignore the scope:
 * sizes are always Size.Zero and the flag is always false. setDefaultFlag stores nothing, so a
 * value passed to updateFlag is never seen by flagOf. The Long values in and out are passed along
 * unchanged between these helpers and the defaults objects.
 */
package welderex.hub

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.DpRect

/** Default member implementations for [PointerInputScope], forwarded as static helpers. */
object PointerInputScopeDefaults {

    @JvmStatic
    fun zeroSize(scope: PointerInputScope): Size {
        // Ignores the scope and always gives Size.Zero.
        return Size.Zero
    }

    @JvmStatic
    fun defaultFlag(scope: PointerInputScope): Boolean {
        // Always false, whatever was passed to setDefaultFlag or updateFlag.
        return false
    }

    @JvmStatic
    fun setDefaultFlag(scope: PointerInputScope, value: Boolean) {}

    @JvmStatic
    fun sizeOf(scope: PointerInputScope): Size {
        // Goes through zeroSize, so the result is always Size.Zero.
        return zeroSize(scope)
    }

    @JvmStatic
    fun flagOf(scope: PointerInputScope): Boolean {
        return defaultFlag(scope)
    }

    @JvmStatic
    fun roundSpToPx(scope: PointerInputScope, value: Long): Int {
        return DensityDefaults.roundSpToPx(scope, value)
    }

    @JvmStatic
    fun roundDpToPx(scope: PointerInputScope, value: Float): Int {
        return DensityDefaults.roundDpToPx(scope, value)
    }

    @JvmStatic
    fun updateFlag(scope: PointerInputScope, value: Boolean) {
        // Only calls the empty setter, so it changes nothing.
        setDefaultFlag(scope, value)
    }

    @JvmStatic
    fun spToDp(scope: PointerInputScope, value: Long): Float {
        // This conversion and dpToSp use FontScalingDefaults, not DensityDefaults.
        return FontScalingDefaults.spToDp(scope, value)
    }

    @JvmStatic
    fun toDp(scope: PointerInputScope, value: Float): Float {
        return DensityDefaults.toDp(scope, value)
    }

    @JvmStatic
    fun toDp(scope: PointerInputScope, value: Int): Float {
        return DensityDefaults.toDp(scope, value)
    }

    @JvmStatic
    fun toDpSize(scope: PointerInputScope, value: Long): Long {
        return DensityDefaults.toDpSize(scope, value)
    }

    @JvmStatic
    fun spToPx(scope: PointerInputScope, value: Long): Float {
        return DensityDefaults.spToPx(scope, value)
    }

    @JvmStatic
    fun dpToPx(scope: PointerInputScope, value: Float): Float {
        return DensityDefaults.dpToPx(scope, value)
    }

    @JvmStatic
    fun toRect(scope: PointerInputScope, rect: DpRect): Rect {
        return DensityDefaults.toRect(scope, rect)
    }

    @JvmStatic
    fun toSize(scope: PointerInputScope, value: Long): Long {
        return DensityDefaults.toSize(scope, value)
    }

    @JvmStatic
    fun dpToSp(scope: PointerInputScope, value: Float): Long {
        return FontScalingDefaults.dpToSp(scope, value)
    }

    @JvmStatic
    fun toSp(scope: PointerInputScope, value: Float): Long {
        return DensityDefaults.toSp(scope, value)
    }

    @JvmStatic
    fun toSp(scope: PointerInputScope, value: Int): Long {
        return DensityDefaults.toSp(scope, value)
    }
}
