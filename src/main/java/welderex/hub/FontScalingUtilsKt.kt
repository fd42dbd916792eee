/*
 * Converts between sp and dp under the current font scale. It uses the platform's non-linear
 * converter when that converter is active and not disabled for Compose, and plain multiplication
 * or division by fontScale otherwise; spToDp and dpToSp only delegate.
 */
package welderex.hub

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.DisableNonLinearFontScalingInCompose
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.FontScaling
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.ui.unit.sp

@Stable
fun FontScaling.convertSpToDp(sp: TextUnit): Dp {
    // Only Sp units are accepted; em or unspecified units throw IllegalStateException.
    if (sp.type != TextUnitType.Sp)
        throw IllegalStateException("Only Sp can convert to Px")

    if (FontScaleConverterFactory.isNonLinearFontScalingActive(fontScale) &&
        !DisableNonLinearFontScalingInCompose) {
        val fontScaleConverter = FontScaleConverterFactory.forScale(fontScale)
        // With no converter for this scale the linear formula is used, e.g. 16 sp at scale 1.5
        // gives 24 dp.
        if (fontScaleConverter == null) {
            return (fontScale * sp.value).dp
        } else {
            return fontScaleConverter.convertSpToDp(sp.value).dp
        }
    } else {
        return (sp.value * fontScale).dp
    }
}

@Stable
fun FontScaling.convertDpToSp(dp: Dp): TextUnit {
    if (FontScaleConverterFactory.isNonLinearFontScalingActive(fontScale) &&
        !DisableNonLinearFontScalingInCompose) {
        val fontScaleConverter = FontScaleConverterFactory.forScale(fontScale)
        if (fontScaleConverter == null) {
            return (dp.value / fontScale).sp
        }
        return fontScaleConverter.convertDpToSp(dp.value).sp
    } else {
        // Linear inverse: 24 dp at scale 1.5 gives 16 sp.
        return (dp.value / fontScale).sp
    }
}

fun FontScaling.spToDp(sp: TextUnit): Dp {
    return convertSpToDp(sp)
}

fun FontScaling.dpToSp(dp: Dp): TextUnit {
    return convertDpToSp(dp)
}
