/*
 * Function over a DynamicScheme whose id picks which MaterialDynamicColors call to make:
 * highestSurface on the held instance for 0, the static h0 for 1, and the static m for any other
 * id. The argument must be a DynamicScheme.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorFunction2 implements Function {
    public final int id;
    public final MaterialDynamicColors m;

    public MaterialColorFunction2(MaterialDynamicColors m, int id) {
        this.id = id;
        this.m = m;
    }

    @Override
    public final Object apply(Object scheme) {
        switch (id) {
            case 0:
                return m.highestSurface((DynamicScheme) scheme);
            case 1:
                return MaterialDynamicColors.h0(m, (DynamicScheme) scheme);
            default:
                return MaterialDynamicColors.m(m, (DynamicScheme) scheme);
        }
    }
}
