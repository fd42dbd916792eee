/*
 * Converts between text sizes and dp for a Compose FontScaling receiver. The platform's non-linear
 * font-scale curve is used when it is active and not disabled for Compose; otherwise the size is
 * multiplied or divided by the font scale. Each Default method forwards straight to its
 * counterpart.
 */
package welderex.callback;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.FontScaling;
import androidx.compose.ui.unit.FontScalingKt;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory;

public abstract class FontScaleConversions {

    public static float spToPxDefault(FontScaling $this$spToPx_u24default, long sp) {
        return spToPx($this$spToPx_u24default, sp);
    }

    public static float spToPx(FontScaling $this$spToPx, long sp) {
        // Only sp-typed units are accepted; an em or unspecified TextUnit reaches the throw at the
        // end, and the result is a Dp-wrapped float.
        if (TextUnitType.equals_impl0(TextUnit.getType_UIouoOA(sp), TextUnitType.Companion.getSp_UIouoOA())) {
            FontScaleConverterFactory converterFactory = FontScaleConverterFactory.INSTANCE;
            if (converterFactory.isNonLinearFontScalingActive($this$spToPx.getFontScale()) && !FontScalingKt.getDisableNonLinearFontScalingInCompose()) {
                FontScaleConverter converter = converterFactory.forScale($this$spToPx.getFontScale());
                if (converter == null) {
                    // When there is no converter for this scale, the code falls back to linear
                    // scaling, e.g. fontScale 1.5 and 10 sp give 15.
                    return Dp.constructor_impl($this$spToPx.getFontScale() * TextUnit.getValue_impl(sp));
                }
                return Dp.constructor_impl(converter.convertSpToDp(TextUnit.getValue_impl(sp)));
            }
            return Dp.constructor_impl($this$spToPx.getFontScale() * TextUnit.getValue_impl(sp));
        }
        throw new IllegalStateException("Only Sp can convert to Px");
    }

    public static long dpToSpDefault(FontScaling $this$dpToSp_u24default, float dp) {
        return dpToSp($this$dpToSp_u24default, dp);
    }

    public static long dpToSp(FontScaling $this$dpToSp, float dp) {
        FontScaleConverterFactory converterFactory = FontScaleConverterFactory.INSTANCE;
        if (converterFactory.isNonLinearFontScalingActive($this$dpToSp.getFontScale()) && !FontScalingKt.getDisableNonLinearFontScalingInCompose()) {
            FontScaleConverter converter = converterFactory.forScale($this$dpToSp.getFontScale());
            if (converter != null) {
                return TextUnitKt.getSp(converter.convertDpToSp(dp));
            }
            // Linear inverse of the sp path: 30 dp at fontScale 1.5 becomes 20 sp, and a fontScale
            // of 0 gives an infinite or NaN result from the float division.
            return TextUnitKt.getSp(dp / $this$dpToSp.getFontScale());
        }
        return TextUnitKt.getSp(dp / $this$dpToSp.getFontScale());
    }
}
