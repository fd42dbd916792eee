/*
 * Reads component index 1 of a Color, which is green in RGB color spaces.
 */
package welderex.hub;

import android.graphics.Color;

public final class ColorComponents {
    public static float getGreen(Color color) {
        return color.getComponent(1);
    }
}
