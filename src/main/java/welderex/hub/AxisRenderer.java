/*
 * Draws a chart's vertical value axis inside the content rectangle held by the MatrixZoomHelper
 * viewport. Axis entries are computed from a value range and the label size is measured. Labels,
 * the axis line, horizontal grid lines and limit lines are then drawn at pixel positions that the
 * AxisTransformer maps from values. Label placement and the side that gets an axis line both
 * follow AxisSettings.labelPosition, so the two drawing methods must be changed together. The
 * Paint, Path and RectF fields are reused on every draw and set up again each time.
 */
package welderex.hub;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public final class AxisRenderer extends AxisRendererBase {
    /**
     * Path reused by drawLimitLines; it is reset before the loop and after each drawn line so
     * segments never pile up across lines or frames.
     */
    public final Path clipPath = new Path();

    public AxisRenderer(MatrixZoomHelper scrollViewPager, AxisSettings axisSettings, AxisTransformer axisTransformer) {
        super(scrollViewPager, axisSettings, axisTransformer);
    }

    /**
     * Builds axis entries for the range f to f2. When the content is wider than 10 pixels and
     * isScaleYValid() returns false, the passed range is replaced by the values at the content
     * rect's bottom-left and top-left pixel corners, so entries follow what is visible.
     */
    @Override
    public final void computeAxisValues(float f, float f2) {
        MatrixZoomHelper matrixZoomHelper = this.viewPort;
        if (matrixZoomHelper.getContentWidth() > 10.0f && !matrixZoomHelper.isScaleYValid()) {
            RectF rectF = matrixZoomHelper.contentRect;
            float f3 = rectF.left;
            float f4 = rectF.bottom;
            AxisTransformer axisTransformer = this.transformer;
            PointD bottomPoint = axisTransformer.pixelsToValue(f3, f4);
            PointD topPoint = axisTransformer.pixelsToValue(rectF.left, rectF.top);
            f = (float) bottomPoint.y;
            f2 = (float) topPoint.y;
            // Both PointD objects come from a pool and are returned only after their y values have
            // been copied into f and f2.
            PointD.recycle(bottomPoint);
            PointD.recycle(topPoint);
        }
        computeEntries(f, f2);
    }

    /**
     * Measures the longest label and stores labelWidth and labelHeight in the settings; the paint
     * gets the axis text size first because measurement reads it.
     */
    @Override
    public final void computeSize() {
        Paint paint = this.labelPaint;
        AxisSettings axisSettings = this.axis;
        axisSettings.getClass();
        paint.setTypeface(null);
        paint.setTextSize(axisSettings.textSize);
        FloatPoint calcTextSize = Utils.calcTextSize(paint, axisSettings.getLongestLabel());
        float f = calcTextSize.x;
        float f2 = (int) ((axisSettings.xOffset * 3.5f) + f);
        float f3 = calcTextSize.y;
        FloatPoint sizeOfRotatedRectangle = Utils.getSizeOfRotatedRectangle(f, f3);
        Math.round(f2);
        Math.round(f3);
        // Width is padded by 3.5 times xOffset and truncated to int: with xOffset 5 and a rotated
        // width of 40, 17.5 + 40 = 57.5 gives 57. Height is rounded instead.
        axisSettings.labelWidth = (int) ((axisSettings.xOffset * 3.5f) + sizeOfRotatedRectangle.x);
        axisSettings.labelHeight = Math.round(sizeOfRotatedRectangle.y);
        // The rotated-size point goes back to FloatPoint.POOL once both label sizes have been read
        // from it.
        FloatPoint.POOL.recycle(sizeOfRotatedRectangle);
    }

    /**
     * Draws one horizontal grid line across the content rect at pixel y f2; the shared path is
     * reset afterwards so the next call starts empty.
     */
    @Override
    public final void drawGridLine(Canvas canvas, float f, float f2, Path path) {
        MatrixZoomHelper matrixZoomHelper = this.viewPort;
        path.moveTo(matrixZoomHelper.contentRect.right, f2);
        path.lineTo(matrixZoomHelper.contentRect.left, f2);
        canvas.drawPath(path, this.gridPaint);
        path.reset();
    }

    /**
     * Draws a label for each axis entry whose pixel y passes viewPort.isVerticallyAtEdge, all at
     * pixel x f and placed with the given anchor.
     */
    @Override
    public final void drawLabels(Canvas canvas, float f, ScalePoint scalePoint) {
        AxisEntries axisEntries = this.axis;
        axisEntries.getClass();
        // Values go into an interleaved x,y array for valuesToPixels; x slots stay 0 and only y is
        // read back. With 3 entries the array has 6 slots and the entries land at indices 1, 3 and
        // 5.
        int i = axisEntries.entryCount * 2;
        float[] fArr = new float[i];
        for (int i2 = 0; i2 < i; i2 += 2) {
            fArr[i2 + 1] = axisEntries.entries[i2 / 2];
        }
        // Converts in place, so afterwards the odd slots hold pixel y, while label text is still
        // formatted from the original entries value at index i3 / 2.
        this.transformer.valuesToPixels(fArr);
        for (int i3 = 0; i3 < i; i3 += 2) {
            float f2 = fArr[i3 + 1];
            if (this.viewPort.isVerticallyAtEdge(f2)) {
                drawLabel(canvas, axisEntries.getValueFormatter().getFormattedValue(axisEntries.entries[i3 / 2]), f, f2, scalePoint);
            }
        }
    }

    /**
     * Returns the reused gridClipRect: the content rect grown by gridLineWidth above and below, so
     * a line on the top or bottom edge is not cut through its stroke.
     */
    @Override
    public final RectF getGridClipRect() {
        RectF rectF = this.gridClipRect;
        rectF.set(this.viewPort.contentRect);
        rectF.inset(0.0f, -baseAxis.gridLineWidth);
        return rectF;
    }

    /**
     * Draws labels only when the axis and its label drawing are both enabled, setting up the
     * shared label paint first.
     */
    @Override
    public final void drawAxisLabels(Canvas canvas) {
        AxisSettings axisSettings = this.axis;
        if (axisSettings.enabled && axisSettings.drawLabelsEnabled) {
            float f = axisSettings.xOffset;
            Paint paint = this.labelPaint;
            paint.setTypeface(null);
            paint.setTextSize(axisSettings.textSize);
            paint.setColor(axisSettings.textColor);
            // One pooled anchor serves every drawLabels call below and is recycled at the end, so
            // drawLabels must not keep a reference to it.
            ScalePoint anchor = ScalePoint.obtain(0.0f, 0.0f);
            int i = axisSettings.labelPosition;
            MatrixZoomHelper matrixZoomHelper = this.viewPort;
            // labelPosition 1 places labels at right + xOffset with anchor x 0; 4 at right -
            // xOffset with anchor x 1; 2 at left - xOffset with anchor x 1; 5 at left + xOffset
            // with anchor x 0. Any other value, such as 3, draws both the right + xOffset and left
            // - xOffset sets.
            if (i == 1) {
                anchor.x = 0.0f;
                anchor.y = 0.5f;
                drawLabels(canvas, matrixZoomHelper.contentRect.right + f, anchor);
            } else if (i == 4) {
                anchor.x = 1.0f;
                anchor.y = 0.5f;
                drawLabels(canvas, matrixZoomHelper.contentRect.right - f, anchor);
            } else if (i == 2) {
                anchor.x = 1.0f;
                anchor.y = 0.5f;
                drawLabels(canvas, matrixZoomHelper.contentRect.left - f, anchor);
            } else if (i == 5) {
                anchor.x = 0.0f;
                anchor.y = 0.5f;
                drawLabels(canvas, matrixZoomHelper.contentRect.left + f, anchor);
            } else {
                anchor.x = 0.0f;
                anchor.y = 0.5f;
                drawLabels(canvas, matrixZoomHelper.contentRect.right + f, anchor);
                anchor.x = 1.0f;
                anchor.y = 0.5f;
                drawLabels(canvas, matrixZoomHelper.contentRect.left - f, anchor);
            }
            ScalePoint.recycle(anchor);
        }
    }

    /**
     * Draws the vertical axis line on the right edge for labelPosition 1, 4 or 3 and on the left
     * edge for 2, 5 or 3, so 3 gives both lines and any other value gives none.
     */
    @Override
    public final void drawAxisLine(Canvas canvas) {
        boolean z;
        AxisSettings axisSettings = this.axis;
        if (axisSettings.drawAxisLineEnabled && axisSettings.enabled) {
            Paint paint = this.axisLinePaint;
            paint.setColor(axisSettings.axisLineColor);
            paint.setStrokeWidth(axisSettings.axisLineWidth);
            int i = axisSettings.labelPosition;
            MatrixZoomHelper matrixZoomHelper = this.viewPort;
            if (i != 1 && i != 4 && i != 3) {
                z = false;
            } else {
                z = true;
            }
            if (z) {
                RectF rectF = matrixZoomHelper.contentRect;
                float f = rectF.right;
                canvas.drawLine(f, rectF.top, f, rectF.bottom, paint);
            }
            if (i == 2 || i == 5 || i == 3) {
                RectF rectF2 = matrixZoomHelper.contentRect;
                float f2 = rectF2.left;
                canvas.drawLine(f2, rectF2.top, f2, rectF2.bottom, paint);
            }
        }
    }

    /**
     * For each enabled limit line, clips to the content rect, maps value 0 to pixel y and strokes
     * a horizontal line across the content width. A null or empty list, or disabled lines, draw
     * nothing.
     */
    @Override
    public final void drawLimitLines(Canvas canvas) {
        ArrayList arrayList = this.axis.limitLines;
        if (arrayList != null && arrayList.size() > 0) {
            float[] fArr = this.limitLineBuffer;
            fArr[0] = 0.0f;
            fArr[1] = 0.0f;
            Path path = this.clipPath;
            path.reset();
            for (int i = 0; i < arrayList.size(); i++) {
                if (((LimitLine) arrayList.get(i)).enabled) {
                    // save and restoreToCount bracket each line so the clip set here does not
                    // shrink the canvas for later drawing.
                    int save = canvas.save();
                    RectF rectF = this.limitLineClipRect;
                    MatrixZoomHelper matrixZoomHelper = this.viewPort;
                    rectF.set(matrixZoomHelper.contentRect);
                    rectF.inset(0.0f, -0.0f);
                    canvas.clipRect(rectF);
                    Paint paint = this.limitLinePaint;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(0);
                    paint.setStrokeWidth(0.0f);
                    paint.setPathEffect(null);
                    fArr[1] = 0.0f;
                    // Slot 0 was zeroed above; after conversion only slot 1, the pixel y, is read.
                    this.transformer.valuesToPixels(fArr);
                    RectF contentRect = matrixZoomHelper.contentRect;
                    path.moveTo(contentRect.left, fArr[1]);
                    path.lineTo(contentRect.right, fArr[1]);
                    canvas.drawPath(path, paint);
                    path.reset();
                    canvas.restoreToCount(save);
                }
            }
        }
    }
}
