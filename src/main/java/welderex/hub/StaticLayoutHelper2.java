/*
 * Calls build on a StaticLayout builder and discards the layout it returns.
 */
package welderex.hub;

import android.text.StaticLayout;

public final class StaticLayoutHelper2 {
    public static void build(StaticLayout.Builder builder) {
        builder.build();
    }
}
