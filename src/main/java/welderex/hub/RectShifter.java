/*
 * Returns a copy of the given rectangle, moved right so that its right edge reaches targetSize
 * while its width stays the same.
 */
package welderex.hub;

import android.graphics.Rect;

public final class RectShifter implements RectCalculator {
    @Override
    public final Rect computeCropRect(int layoutPadding, int targetSize, Rect rectA) {
        // Works on a copy, so the caller's rect is never modified.
        Rect rect = new Rect(rectA);
        int size = rect.right;
        // Only a right edge short of the target is moved. For example, left 10 and right 80 with
        // target 100 become 30 and 100. A rect already at or past the target is returned as it is.
        if (size < targetSize) {
            rect.left = rect.left + (targetSize - size);
            rect.right = targetSize;
        }
        return rect;
    }
}
