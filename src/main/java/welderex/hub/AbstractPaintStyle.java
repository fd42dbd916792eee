/*
 * Shared shadow settings: black color, an enabled flag, 5-pixel offsets and a 10 dp elevation in
 * pixels.
 */
package welderex.hub;

import android.graphics.Color;

public abstract class AbstractPaintStyle {
    public final int shadowColor = Color.BLACK;
    public boolean enabled = true;
    public float offsetX = 5f;
    public float offsetY = 5f;
    public float elevation = Utils.convertDpToPixel(10f);
}
