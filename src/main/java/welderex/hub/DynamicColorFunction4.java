/*
 * Maps a dynamic color scheme to one of three MaterialDynamicColors results, chosen by an integer
 * fixed when the instance is built, so one class can serve as several functions.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction4 implements Function {
    public final int kind;

    public DynamicColorFunction4(int value) {
        this.kind = value;
    }

    @Override
    public final Object apply(Object scheme) {
        switch (kind) {
            case 0:
                return MaterialDynamicColors.s1((DynamicScheme) scheme);
            case 1:
                return MaterialDynamicColors.D1((DynamicScheme) scheme);
            // Any kind other than 0 or 1, including negatives, falls to this branch.
            default:
                return MaterialDynamicColors.j((DynamicScheme) scheme);
        }
    }

}
