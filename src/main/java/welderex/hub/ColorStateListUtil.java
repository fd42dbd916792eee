/*
 * Static helper that resolves a color resource id through the given Context's getColorStateList.
 */
package welderex.hub;

import android.content.Context;
import android.content.res.ColorStateList;

public final class ColorStateListUtil {

    public static ColorStateList getColorStateList(int colorId, Context ctx) {
        return ctx.getColorStateList(colorId);
    }
}
