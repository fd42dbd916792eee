/*
 * Holds the label settings for a chart axis placed on the left or right and turns them into axis
 * bounds and a label width. calculate stores padded limits in the inherited axisMinimum,
 * axisMaximum and axisRange fields, and measureWidth sizes the longest label with a Paint.
 */
package welderex.hub;

import android.graphics.Paint;

public final class AxisLabelSpec extends AxisEntries {
    public final Alignment2 alignment;
    public final boolean showLabel = true;
    public final boolean showTicks = true;
    public final float paddingStart = 10.0f;
    public final float paddingEnd = 10.0f;
    public final int lineCount = 1;
    /**
     * Given in dp; the infinite default means measureWidth applies no cap.
     */
    public final float maxWidth = Float.POSITIVE_INFINITY;

    public enum Alignment2 {
        LEFT,
        RIGHT
    }

    public AxisLabelSpec(Alignment2 alignment2) {
        this.alignment = alignment2;
        this.yOffset = 0.0f;
    }

    // widens the given range by the start and end padding percentages
    @Override
    public final void calculate(float f, float f2) {
        // A zero-width range is first widened by 1 each way, so 5 and 5 become 4 and 6 and end as
        // limits 3.8 and 6.2.
        if (Math.abs(f2 - f) == 0.0f) {
            f -= 1.0f;
            f2 += 1.0f;
        }
        float abs = Math.abs(f2 - f);
        // paddingEnd lowers the minimum and paddingStart raises the maximum, so 0 to 100 yields
        // -10 to 110 and a range of 120.
        this.axisMinimum = f - ((this.paddingEnd / 100.0f) * abs);
        this.axisMaximum = f2 + ((this.paddingStart / 100.0f) * abs);
        this.axisRange = Math.abs(this.axisMinimum - this.axisMaximum);
    }

    public final boolean isSimpleLayout() {
        return this.enabled && this.drawLabels && this.lineCount == 1;
    }

    public final float measureWidth(Paint paint) {
        paint.setTextSize(this.textSize);
        // The text width is truncated to whole pixels before twice xOffset is added, so 57.6 with
        // xOffset 5 gives 67.
        float measureText = ((float) ((int) paint.measureText(getLongestLabel())));
        float f = this.xOffset;
        float f2 = (f * 2.0f) + measureText;
        float f3 = this.maxWidth;
        if (f3 > 0.0f && f3 != Float.POSITIVE_INFINITY) {
            f3 = ChartUtils.convertDpToPixel(f3);
        }
        // A non-positive maxWidth leaves the width uncapped, and the result never drops below 0.
        return Math.max(0.0f, Math.min(f2, !(f3 > 0.0) ? f2 : f3));
    }
}
