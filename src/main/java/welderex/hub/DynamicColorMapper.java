package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Maps a dynamic scheme to one of three material dynamic color values, chosen by the variant.
 */
public final class DynamicColorMapper
implements Function {

    public final int variant;

    public DynamicColorMapper(final int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(final Object scheme) {
        // Only 0 and 1 pick a specific color; every other variant, negatives included, falls
        // through to c.
        switch (this.variant) {
        case 0:
            // The argument must be a DynamicScheme or the cast throws ClassCastException.
            return MaterialDynamicColors.T1((DynamicScheme) scheme);
        case 1:
            return MaterialDynamicColors.G1((DynamicScheme) scheme);
        default:
            return MaterialDynamicColors.c((DynamicScheme) scheme);
        }
    }

}
