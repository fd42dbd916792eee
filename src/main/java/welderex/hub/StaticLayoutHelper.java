/*
 * Sets the text alignment on a StaticLayout builder with one delegating call.
 */
package welderex.hub;

import android.text.Layout;
import android.text.StaticLayout;

public final class StaticLayoutHelper {
    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }
}
