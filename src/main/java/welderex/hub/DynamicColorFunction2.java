/*
 * Applies a DynamicScheme to a held source object. classId decides both which method is called and
 * what type source must have.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    public final int classId;
    public final Object source;

    public DynamicColorFunction2(Object obj, int i) {
        this.classId = i;
        this.source = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                return MaterialDynamicColors.q((MaterialDynamicColors) this.source, (DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.Y((MaterialDynamicColors) this.source, (DynamicScheme) obj);
            // For classId 0 and 1, source must be a MaterialDynamicColors. For any other value it
            // must be a TonalPalette, otherwise the cast throws ClassCastException.
            default:
                return DynamicColor.a((TonalPalette) this.source, (DynamicScheme) obj);
        }
    }
}
