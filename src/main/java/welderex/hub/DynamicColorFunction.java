/*
 * Adapts selected MaterialDynamicColors lookups to java.util.function.Function. The kind fixed at
 * construction chooses which lookup runs, and the argument passed to apply is the DynamicScheme it
 * runs on.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final int kind;

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.s0((DynamicScheme) dynamicScheme);
            case 1:
                return MaterialDynamicColors.r((DynamicScheme) dynamicScheme);
            // Any kind other than 0 or 1, negatives included, uses this last lookup.
            default:
                return MaterialDynamicColors.U1((DynamicScheme) dynamicScheme);
        }
    }

    public DynamicColorFunction(int i) {
        this.kind = i;
    }
}
