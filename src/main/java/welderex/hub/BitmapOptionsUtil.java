/*
 * Clears the colour space field of a BitmapFactory.Options object.
 */
package welderex.hub;

import android.graphics.BitmapFactory;

public final class BitmapOptionsUtil {
    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
