/*
 * Wraps a MaterialDynamicColors instance as a Function over DynamicScheme. classId picks which
 * static method receives the held instance and the scheme.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorFunction implements Function {
    public final int classId;
    public final MaterialDynamicColors colors;

    public ColorFunction(MaterialDynamicColors materialDynamicColors, int i) {
        this.classId = i;
        this.colors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                return MaterialDynamicColors.Z1(this.colors, (DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.z0(this.colors, (DynamicScheme) obj);
            // classId 0 and 1 have their own methods, and any other value, negative ones included,
            // falls through to this one. Input that is not a DynamicScheme throws
            // ClassCastException.
            default:
                return MaterialDynamicColors.V1(this.colors, (DynamicScheme) obj);
        }
    }
}
