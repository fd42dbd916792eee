/*
 * Abstract contract that derives a bounding Rect and a scale factor from a foreground and a
 * background Dimension.
 */
package welderex.hub;

import android.graphics.Rect;

public abstract class BoundsCalculator {

    public abstract Rect computeBounds(Dimension foreground, Dimension background);

    public abstract float measureScale(Dimension foreground, Dimension background);
}
