package welderex.hub;

import android.graphics.Rect;

/** a class clamping window rect */
public final class RectClamper implements RectCalculator {
    @Override
    public Rect computeCropRect(int minTop, int maxTop, Rect windowRect) {
        int yMin = minTop;
        int yMax = maxTop;
        if (windowRect.top < yMin) {
            throw new IllegalArgumentException("top point of input rect can't be lower than minTop");
        }
        if (windowRect.bottom > yMax) {
            throw new IllegalArgumentException("bottom point of input rect can't be bigger than maxTop");
        }

        Rect newRect = new Rect(windowRect);
        if (newRect.top > yMin) {
            // For example, top 50, bottom 150 and minTop 20 give delta 30, so the result is top
            // 20, bottom 120 and the height stays 100.
            int delta = newRect.top - yMin;
            //align top point to minTop and retract bottom to fit constant rect size.
            newRect.bottom -= delta;
            newRect.top = yMin;
        }

        return newRect;
    }
}
