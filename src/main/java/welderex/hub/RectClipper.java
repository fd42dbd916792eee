package welderex.hub;

import android.graphics.Rect;

/**
 * Implementation of RectCalculator that moves a rectangle whose left edge lies beyond the given
 * limit back to that limit, shifting its right edge by the same amount.
 */
public final class RectClipper implements RectCalculator {
  @Override
  public final Rect computeCropRect(int maxW, int maxH, Rect baseCrop) {
    // Works on a copy, so baseCrop is never modified.
    Rect rect = new Rect(baseCrop);
    // A left edge beyond the limit moves both edges to the left by the overshoot
    if (rect.left > maxW) {
      // For example, left 120 and right 200 with maxW 100 become left 100 and right 180. The width
      // is kept.
      int offsetX = rect.left - maxW;
      rect.right -= offsetX;
      rect.left = maxW;
    }
    return rect;
  }
}
