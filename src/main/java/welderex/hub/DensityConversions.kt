/*
 * Extension functions on Compose Density that convert between sp, dp and pixels, as Float or
 * rounded Int, plus rectangle and size variants. Each conversion either scales by density directly
 * or uses Density's own toPx, toDp and toSp, which also apply the font scale for sp. Int results
 * are rounded to nearest, and Unspecified sizes stay Unspecified in both directions. The
 * Compat-suffixed functions forward to these or to UnitConversions, passing the receiver density
 * explicitly.
 */
package welderex.hub

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

// 密度换算

/**将sp转换为像素值*/
@Stable
fun Density.spToPx(sp: TextUnit): Float {
    // check throws IllegalStateException for any non-Sp unit, such as Em or Unspecified.
    check(sp.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
    // With linear font scaling, 12.sp at fontScale 1.5 and density 2 gives 18dp, then 36px.
    return sp.toDp().toPx()
}

/**将dp转换为像素值*/
@Stable
fun Density.dpToPx(dp: Float): Float = this.density * dp

/**将dpRect转换为像素矩形*/
@Stable
fun Density.dpRectToPxRect(rect: DpRect): Rect {
    return Rect(
        left = rect.left.toPx(),
        top = rect.top.toPx(),
        right = rect.right.toPx(),
        bottom = rect.bottom.toPx()
    )
}

/**将dp大小转换为像素大小*/
@Stable
fun Density.dpSizeToPxSize(size: DpSize): Size {
    // The Unspecified sentinel is returned as is rather than having its components converted.
    return if (size != DpSize.Unspecified) {
        Size(
            width = size.width.toPx(),
            height = size.height.toPx()
        )
    } else {
        Size.Unspecified
    }
}

/**将px转换为sp*/
@Stable
fun Density.pxToSp(px: Float): TextUnit {
    return px.toDp().toSp()
}

/**将sp转换为像素值，返回舍入后的整型px*/
fun Density.spToRoundedPx(sp: TextUnit): Int {
    return textUnitToPxInt(sp)
}

/**将sp文字单位转换为像素值，返回Int类型，并应用四舍五入*/
@Stable
fun Density.textUnitToPxInt(textUnit: TextUnit): Int {
    // Rounds to nearest, so 10.5f becomes 11; a NaN pixel value makes roundToInt throw.
    return textUnit.toPx().roundToInt()
}

/**将px转换为dp值，未经处理的Float值*/
@Stable
fun Density.pxToDp(px: Float): Dp = Dp(px / this.density)

/**将dp转换为像素值，返回舍入后的整型px*/
fun Density.dpToRoundedPx(dp: Float): Int {
    return dpToPxInt(dp.dp)
}

/**将dp转换为像素值，返回Int类型，处理极端情况*/
@Stable
fun Density.dpToPxInt(dp: Dp): Int {
    val intPx = dp.toPx()
    // Either infinity maps to Int.MAX_VALUE; finite values are rounded, e.g. 1.5.dp at density
    // 2.75 is 4.125 and becomes 4.
    return when {
        // 极端情况：dp 为无穷大时，返回 Int 最大值（避免转换失败）
        intPx.isInfinite() -> Int.MAX_VALUE
        else -> intPx.roundToInt()
    }
}

/**将px转换为dp值*/
@Stable
fun Density.pxToDp(px: Int): Dp = Dp(px / this.density)

/**将像素大小转换为dp大小*/
@Stable
fun Density.pxSizeToDpSize(size: Size): DpSize {
    return if (size != Size.Unspecified) {
        DpSize(size.width.toDp(), size.height.toDp())
    } else {
        DpSize.Unspecified
    }
}

/**将整型px转换为sp*/
@Stable
fun Density.pxToSp(px: Int): TextUnit {
    // Divides by density, then by the font scale: 30 at density 3 and fontScale 1 gives 10.sp.
    return px.toDp().toSp()
}

// 以下函数转发到对应的换算实现

fun Density.spToDpCompat(sp: TextUnit): Dp = UnitConversions.textUnitToDp(this, sp)

fun Density.pxToDpCompat(px: Float): Dp = pxToDp(px)

fun Density.pxToDpCompat(px: Int): Dp = pxToDp(px)

fun Density.pxSizeToDpSizeCompat(size: Size): DpSize = pxSizeToDpSize(size)

fun Density.spToPxCompat(sp: TextUnit): Float = spToPx(sp)

fun Density.dpToPxCompat(dp: Float): Float = dpToPx(dp)

fun Density.dpRectToPxRectCompat(rect: DpRect): Rect = dpRectToPxRect(rect)

fun Density.dpSizeToPxSizeCompat(size: DpSize): Size = dpSizeToPxSize(size)

fun Density.dpToSpCompat(dp: Dp): TextUnit = UnitConversions.dpToTextUnit(this, dp)

fun Density.pxToSpCompat(px: Float): TextUnit = pxToSp(px)

fun Density.pxToSpCompat(px: Int): TextUnit = pxToSp(px)
