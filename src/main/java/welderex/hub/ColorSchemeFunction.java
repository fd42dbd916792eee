/*
 * Maps a DynamicScheme through one of four static MaterialDynamicColors methods chosen by classId,
 * without holding any colors instance.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorSchemeFunction implements Function {
    public final int classId;

    public ColorSchemeFunction(int i) {
        this.classId = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                return MaterialDynamicColors.J((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.a1((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.c0((DynamicScheme) obj);
            // Values 0 to 2 select their own methods, and every other value, such as 3 or -1, uses
            // this one.
            default:
                return MaterialDynamicColors.X1((DynamicScheme) obj);
        }
    }
}
