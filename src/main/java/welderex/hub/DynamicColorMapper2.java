/*
 * Exposes one of four static MaterialDynamicColors lookups as a Function over a DynamicScheme,
 * picked by the mode fixed at construction.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper2 implements Function {
    public final int mode;

    public DynamicColorMapper2(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Modes 0, 1 and 2 select O0, b0 and d2; any other value, including negative ones, falls
        // to F1.
        switch (this.mode) {
            case 0:
                return MaterialDynamicColors.O0((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.b0((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.d2((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.F1((DynamicScheme) obj);
        }
    }
}
