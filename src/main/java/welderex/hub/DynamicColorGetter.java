/*
 * Exposes one of two static MaterialDynamicColors lookups as a Function over a DynamicScheme,
 * picked by the mode fixed at construction.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorGetter implements Function {
    public final int mode;

    public DynamicColorGetter(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Only 0 selects x1; any other mode uses Z0.
        switch (this.mode) {
            case 0:
                return MaterialDynamicColors.x1((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.Z0((DynamicScheme) obj);
        }
    }
}
