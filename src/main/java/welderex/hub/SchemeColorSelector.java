/*
 * Function that picks one MaterialDynamicColors entry for a DynamicScheme by kind: 0 uses R0, 1
 * uses p1, 2 uses F0 and any other value uses b. The input must be a DynamicScheme, or apply
 * throws ClassCastException.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorSelector implements Function {
    public final int kind;

    public SchemeColorSelector(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return MaterialDynamicColors.b(dynamicScheme);
                }
                return MaterialDynamicColors.F0(dynamicScheme);
            }
            return MaterialDynamicColors.p1(dynamicScheme);
        }
        return MaterialDynamicColors.R0(dynamicScheme);
    }
}
