/*
 * Removes a rectangle from a canvas's clip region, so later drawing skips that area.
 */
package welderex.hub;

import android.graphics.Canvas;
import android.graphics.RectF;

public final class CanvasClipHelper {
    public static void clipCanvasOutside(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }
}
