/*
 * Function over a DynamicScheme whose id selects one static MaterialDynamicColors method: f2 for
 * 0, N for 1, z for 2, and O for any other id, including negatives. A non-DynamicScheme argument
 * throws ClassCastException.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialSchemeFunction implements Function {
    public final int id;

    public MaterialSchemeFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object apply(Object scheme) {
        switch (id) {
            case 0:
                return MaterialDynamicColors.f2((DynamicScheme) scheme);
            case 1:
                return MaterialDynamicColors.N((DynamicScheme) scheme);
            case 2:
                return MaterialDynamicColors.z((DynamicScheme) scheme);
            default:
                return MaterialDynamicColors.O((DynamicScheme) scheme);
        }
    }
}
