/*
 * Dispatches on a kind fixed at construction. Kinds 0 and 1 apply MaterialDynamicColors lookups to
 * a DynamicScheme, and any other kind returns the name of a reflected Field.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.lang.reflect.Field;
import java.util.function.Function;

public final class FieldNameFunction implements Function {
    public final int kind;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.C1((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.O1((DynamicScheme) obj);
            // The argument type depends on kind: here it must be a Field, and a DynamicScheme
            // would throw ClassCastException.
            default:
                return ((Field) obj).getName();
        }
    }

    public FieldNameFunction(int i) {
        this.kind = i;
    }
}
