/*
 * Wraps two MaterialDynamicColors lookups as a Function over a DynamicScheme, chosen once by mode
 * and always given the stored colors instance.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction5 implements Function {
    public final MaterialDynamicColors colors;
    public final int mode;

    public DynamicColorFunction5(MaterialDynamicColors materialDynamicColors, int i) {
        this.mode = i;
        this.colors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        // Mode 0 selects U, and every other value, negative ones included, selects j1. A
        // non-DynamicScheme input throws ClassCastException.
        switch (this.mode) {
            case 0:
                return MaterialDynamicColors.U(this.colors, (DynamicScheme) obj);
            default:
                return MaterialDynamicColors.j1(this.colors, (DynamicScheme) obj);
        }
    }
}
