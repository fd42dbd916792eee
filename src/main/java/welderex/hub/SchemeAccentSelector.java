/*
 * Function that picks one MaterialDynamicColors entry for a DynamicScheme by kind: 0 uses A, 1
 * uses C0, 2 uses r0 and any other value uses o1. The input must be a DynamicScheme, or apply
 * throws ClassCastException.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeAccentSelector implements Function {
    public final int kind;

    public SchemeAccentSelector(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return MaterialDynamicColors.o1(dynamicScheme);
                }
                return MaterialDynamicColors.r0(dynamicScheme);
            }
            return MaterialDynamicColors.C0(dynamicScheme);
        }
        return MaterialDynamicColors.A(dynamicScheme);
    }
}
