/*
 * Adapts three different calls to java.util.function.Function, picked by the integer kind and a
 * captured target. Kind 0 passes an Hct target with the input scheme to DynamicColor.b. Kind 1
 * passes a MaterialDynamicColors target with the scheme to V0. Every other kind treats the target
 * as a FailableFunction and applies it through Functions.i.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.lang3.Functions;

public final class DynamicSchemeFunction
        implements Function {
    public final int kind;
    public final Object target;

    public DynamicSchemeFunction(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final Object apply(Object object) {
        // The input must be a DynamicScheme for kinds 0 and 1, and the target's type must match
        // the kind, or the casts throw ClassCastException.
        switch (kind) {
            default: {
                return Functions.i((Functions.FailableFunction)target, object);
            }
            case 1: {
                return MaterialDynamicColors.V0((MaterialDynamicColors)target, (DynamicScheme)object);
            }
            case 0: {
                return DynamicColor.b((Hct)target, (DynamicScheme)object);
            }
        }
    }
}
