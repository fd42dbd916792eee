/*
 * Keeps a caller colour plus a paint colour whose alpha is scaled by the drawable's alpha, and
 * lets subclasses draw with one shared anti-aliased Paint in onDraw. setColor and setAlpha both
 * recompute paintColor. drawContent copies paintColor into the paint before each onDraw, so either
 * change shows on the next draw.
 */
package welderex.hub;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

public abstract class AbstractPaintDrawable extends BaseAlphaDrawable {
    public final Paint paint = new Paint();
    public int baseColor;
    public int paintColor;

    public AbstractPaintDrawable() {
        setColor(-1);
        paint.setAntiAlias(true);
        paint.setColor(this.paintColor);
    }

    @Override
    public final void drawContent(Canvas canvas) {
        Paint paint = this.paint;
        paint.setColor(this.paintColor);
        onDraw(canvas, paint);
    }

    @Override
    public final int getColor() {
        return baseColor;
    }

    @Override
    public final void setColor(int color) {
        this.baseColor = color;
        // Keeps the RGB bits and scales the colour's own alpha by this.alpha; alpha >> 7 adds one
        // from 128 up so that 255 means full scale. Example, opaque colour: alpha 128 gives 255 *
        // 129 >> 8 = 128, and alpha 255 gives 255 * 256 >> 8 = 255.
        this.paintColor = (color << 8) >>> 8 | ((((color >>> 24) * (this.alpha + (this.alpha >> 7))) >> 8) << 24);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        this.paintColor = (this.baseColor << 8) >>> 8 | ((((this.baseColor >>> 24) * (alpha + (alpha >> 7))) >> 8) << 24);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    public abstract void onDraw(Canvas canvas, Paint paint);
}
