/*
 * Keeps a transform matrix within scale and translation limits. applyMatrix copies the caller's
 * matrix into baseMatrix and clamps it against contentRect through constrainMatrix. It then
 * optionally invalidates the view and writes the clamped values back into the caller's matrix. The
 * edge tests compare contentRect against a given coordinate. baseMatrix and valueBuffer are reused
 * as scratch storage and overwritten on every call.
 */
package welderex.hub;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class MatrixZoomHelper {

    public final Matrix baseMatrix = new Matrix();

    public final RectF contentRect = new RectF();

    public float viewTop = 0.0f;

    public float viewBottom = 0.0f;

    public float minScale = 1.0f;

    public float maxScale = Float.MAX_VALUE;


    public float minScaleX = 1.0f;

    public float maxScaleX = Float.MAX_VALUE;

    public float scaleX = 1.0f;

    public float scaleY = 1.0f;

    public float transX = 0.0f;
    public float maxTransX = 0.0f;
    public float maxTransY = 0.0f;

    public final Matrix tempMatrix = new Matrix();

    public final float[] valueBuffer = new float[9];


    public final float getContentWidth() {
        return contentRect.width();
    }

    public final boolean isScaleXValid() {
        // True only when the X scale is at or below its minimum and that minimum is at most 1.
        return !(scaleX > minScaleX) && !(minScaleX > 1.0f);
    }

    public final boolean isScaleYValid() {
        return !(scaleY > minScale) && !(minScale > 1.0f);
    }

    public final boolean isBottomReached(float viewHeight) {
        // The limit is first truncated to two decimals, so 100.567 becomes 100.56.
        return contentRect.bottom >= ((int) (viewHeight * 100)) / 100f;
    }

    public final boolean isLeftReached(float viewWidth) {
        // True when the left edge is at most one unit past the given value.
        return contentRect.left <= 1 + viewWidth;
    }

    public final boolean isRightReached(float viewWidth) {
        return contentRect.right >= ((int) (viewWidth * 100)) / 100f - 1;
    }

    public final boolean isTopReached(float viewHeight) {
        return contentRect.top <= viewHeight;
    }

    public final boolean isHorizontallyAtEdge(float viewWidth) {
        return isLeftReached(viewWidth) && isRightReached(viewWidth);
    }

    public final boolean isVerticallyAtEdge(float viewHeight) {
        return isTopReached(viewHeight) && isBottomReached(viewHeight);
    }

    public final void constrainMatrix(RectF cropRect, Matrix targetMatrix) {

        float[] tempMatrixValues = valueBuffer;
        targetMatrix.getValues(tempMatrixValues);

        float currentTransX = tempMatrixValues[Matrix.MTRANS_X];
        float currentScaleX = tempMatrixValues[Matrix.MSCALE_X];
        float currentTransY = tempMatrixValues[Matrix.MTRANS_Y];
        float currentScaleY = tempMatrixValues[Matrix.MSCALE_Y];

        // Each scale is clamped to its min and max. If a max is below its min, the max wins
        // because Math.min is applied last.
        scaleX = Math.min(Math.max(minScaleX, currentScaleX), maxScaleX);
        scaleY = Math.min(Math.max(minScale, currentScaleY), maxScale);

        float cropWidth = 0f, cropHeight = 0f;

        // A null crop rect leaves both sizes at 0, so the X bounds become -maxTransX to maxTransX
        // and the Y bounds -maxTransY to maxTransY.
        if (cropRect != null) {
            cropWidth = cropRect.width();
            cropHeight = cropRect.height();
        }

        // With cropWidth 100, scaleX 2 and maxTransX 10, the X translation is held within -110 to
        // 10.
        float maxTransXPositive = (-cropWidth) * (scaleX - 1F) - maxTransX;
        transX = Math.min(Math.max(currentTransX, maxTransXPositive), maxTransX);

        float maxTransYNegative = (cropHeight * (scaleY - 1F)) + maxTransY;

        // With height 200, scaleY 1.5 and maxTransY 5, the Y translation is held within -5 to 105.
        // If the bounds cross, the lower bound wins because Math.max is applied last.
        float translateY = Math.max(Math.min(currentTransY, maxTransYNegative), -maxTransY);


        tempMatrixValues[Matrix.MTRANS_X] = transX;
        tempMatrixValues[Matrix.MSCALE_X] = scaleX;

        tempMatrixValues[Matrix.MTRANS_Y] = translateY;
        tempMatrixValues[Matrix.MSCALE_Y] = scaleY;

        targetMatrix.setValues(tempMatrixValues);
    }

    public final float getBottomSpace() {
        return viewBottom - contentRect.bottom;
    }

    public final void applyMatrix(Matrix updatedMatrix, View targetView, boolean shouldInvalidate) {

        Matrix mutableTempMatrix = baseMatrix;
        mutableTempMatrix.set(updatedMatrix);

        constrainMatrix(contentRect, mutableTempMatrix);

        if (shouldInvalidate) {
            targetView.invalidate();
        }

        updatedMatrix.set(mutableTempMatrix);
    }
}
