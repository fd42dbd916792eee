/*
 * Holds fixed drawing constants for a dot indicator. On construction it sets the inherited
 * elevation and shadow offsets, converted from dp to pixels.
 */
package welderex.hub;

import java.util.ArrayList;

public final class DotIndicator extends AbstractPaintStyle {
    public final int minDots = 1;
    public final int maxDots = 3;
    public final int rowCount = 1;
    public final int columnCount = 1;
    /**
     * Evaluates to 4, one more than maxDots.
     */
    public final int dotsPerRow = maxDots + 1;
    public final float dotRadius = 8f;
    public final float strokeWidth = 3f;
    public final float spacing = 6f;
    public final float shadowRadius = 5f;
    public final float dashWidth = 3f;
    public final float damping = 0.95f;
    public float offsetX2;
    public float offsetY2;
    public float scale;
    /**
     * Starts as an empty array, not null, so callers can iterate before any items are set.
     */
    public IndicatorItem[] indicators = new IndicatorItem[0];

    public final ArrayList pendingAnimations = new ArrayList<>(16);
    public final ArrayList activeAnimations = new ArrayList<>(16);
    public final ArrayList finishedAnimations = new ArrayList<>(16);

    public DotIndicator() {
        super.elevation = Utils.convertDpToPixel(10);
        super.offsetX = Utils.convertDpToPixel(5);
        super.offsetY = Utils.convertDpToPixel(3);
    }
}
