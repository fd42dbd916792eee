/*
 * Takes a DynamicScheme and returns one of four MaterialDynamicColors results chosen by elementId:
 * ids 0, 1 and 2 call H, D and u0, and every other id falls back to X. Any argument that is not a
 * DynamicScheme makes the cast throw.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/** Maps an element id to one of the dynamic color getters for a scheme. */
public final class MaterialColorFunction implements Function {

    public final int elementId;

    public MaterialColorFunction(int elementId) {
        this.elementId = elementId;
    }

    @Override
    public final Object apply(Object object) {

        DynamicScheme scheme = (DynamicScheme) object;

        return switch (elementId) {
            case 0 -> MaterialDynamicColors.H(scheme);
            case 1 -> MaterialDynamicColors.D(scheme);
            case 2 -> MaterialDynamicColors.u0(scheme);
            default -> MaterialDynamicColors.X(scheme);
        };
    }
}
