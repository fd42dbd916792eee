/*
 * Computes a crop rectangle from a non-negative width, a non-negative height and a given rect.
 */
package welderex.hub;

import android.graphics.Rect;

import androidx.annotation.IntRange;

public interface RectCalculator {
    Rect computeCropRect(@IntRange(from = 0) int width, @IntRange(from = 0) int height, Rect rect);
}
