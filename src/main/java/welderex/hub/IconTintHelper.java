/*
 * Static wrapper that sets a PorterDuff tint mode on an Icon.
 */
package welderex.hub;

import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

public final class IconTintHelper {

    public static void setTintMode(Icon icon, PorterDuff.Mode mode) {
        icon.setTintMode(mode);
    }
}
