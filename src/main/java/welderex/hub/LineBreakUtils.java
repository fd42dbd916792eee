/*
 * Sets the line break strategy on a StaticLayout builder.
 */
package welderex.hub;

import android.text.StaticLayout;

public final class LineBreakUtils {
    public static void applyBreakStrategy(StaticLayout.Builder builder, int i) {
        builder.setBreakStrategy(i);
    }
}
