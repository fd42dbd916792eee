/*
 * Converts between sp text sizes and dp, using the fontScale of a FontScalingLinear receiver as a
 * plain linear multiplier.
 */
package welderex.hub

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.FontScalingLinear
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

object FontScaleConverter2 {
    @Stable
    @JvmStatic
    fun FontScalingLinear.convertSpToDp(value: TextUnit): Dp {
        // Any unit other than Sp, such as Em or Unspecified, throws IllegalStateException before
        // any arithmetic.
        check(value.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        // E.g. 10.sp at fontScale 1.5 gives Dp(15).
        return Dp(fontScale * value.value)
    }

    @Stable
    @JvmStatic
    fun FontScalingLinear.convertDpToSp(value: Dp): TextUnit {
        // Inverse of convertSpToDp: Dp(15) at fontScale 1.5 gives 10.sp.
        return (value.value / fontScale).sp
    }
}
