/*
 * Attaches the given locus ID to a shortcut builder through the platform setter.
 */
package welderex.hub;

import android.content.LocusId;
import android.content.pm.ShortcutInfo;

public final class ShortcutLocusHelper {
    public static void applyLocusId(ShortcutInfo.Builder builder, LocusId contactUri) {
        builder.setLocusId(contactUri);
    }
}
