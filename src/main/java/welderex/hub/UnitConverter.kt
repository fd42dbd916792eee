package welderex.hub

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

/**
 * Converts a [TextUnit] of type [TextUnitType.Sp] to [Dp] using the current font scale.
 *
 * @throws IllegalStateException If the [type][TextUnit.type] of [TextUnit] is different
 * from [TextUnitType.Sp].
 */
@Stable
fun LazyLayoutMeasureScope.spToDp(sp: TextUnit): Dp {
    // Em and unspecified units fail here with IllegalStateException.
    check(sp.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
    // For example, 14 sp at fontScale 1.5 gives 21 dp.
    return Dp(fontScale * sp.value)
}

/**
 * Converts this Pixel value to [Dp].
 */
@Stable
fun LazyLayoutMeasureScope.pxToDp(value: Float): Dp =
    Dp(value / density)

/**
 * Converts this Pixel value to [Dp].
 */
@Stable
fun LazyLayoutMeasureScope.intPxToDp(value: Int): Dp =
    Dp(value / density)

/**
 * Creates a [DpSize] from this [Size] using the current screen density.
 * [Size.Unspecified] corresponds to [DpSize.Unspecified].
 */
@Stable
fun LazyLayoutMeasureScope.sizeToDpSize(size: Size): DpSize =
    if (size == Size.Unspecified) {
        DpSize.Unspecified
    } else {
        // Density is applied per axis, e.g. 300×150 px at density 3 gives 100×50 dp.
        DpSize(size.width.toDp(), size.height.toDp())
    }

/**
 * Creates a [Size] from this [DpSize] using the current screen density.
 * [DpSize.Unspecified] corresponds to [Size.Unspecified].
 */
@Stable
fun LazyLayoutMeasureScope.dpSizeToSize(size: DpSize): Size =
    if (size == DpSize.Unspecified) {
        Size.Unspecified
    } else {
        // For example, 100×50 dp at density 3 gives 300×150 px.
        Size(size.width.toPx(), size.height.toPx())
    }

/**
 * Converts a [Dp] value to [TextUnit] in sp using the current font scale.
 */
@Stable
fun LazyLayoutMeasureScope.dpToSp(dp: Dp): TextUnit =
    (dp.value / fontScale).sp

/**
 * Creates a sp [TextUnit] from this Float pixel value.
 */
@Stable
fun LazyLayoutMeasureScope.pxToSp(value: Float): TextUnit =
    (value / (density * fontScale)).sp

/**
 * Creates a sp [TextUnit] from this Int pixel value.
 */
@Stable
fun LazyLayoutMeasureScope.intPxToSp(value: Int): TextUnit =
    (value / (density * fontScale)).sp
