/*
 * Base for chart renderers: it keeps the chart and three paints set up in the constructor, and
 * declares the drawing, value, highlight and buffer-release steps each subclass supplies.
 * applyValueTextStyle changes the shared value paint, so it affects every value drawn with it
 * afterwards.
 */
package welderex.hub;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class BaseChartRenderer extends BaseRenderer {

    public final ChartProvider chart;

    /** paint used for filling shapes */
    public final Paint mPaint;

    /** Paint object for drawing text */
    public final Paint mValuePaint;

    /** paint used for highlighting values */
    public Paint mHighlightPaint;

    public BaseChartRenderer(ChartProvider chart, MatrixZoomHelper inputHandler) {
        super(inputHandler);
        this.chart = chart;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        new Paint(Paint.DITHER_FLAG);

        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        // Utils.convertDpToPixel returns 9 unchanged when display metrics were never set, so the
        // text is then 9 pixels.
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));

        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(2f);
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    public abstract void drawExtras(Canvas c);

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c, EntryHolder[] highlights);

    public abstract void drawHighlighted(Canvas c);

    public abstract void releaseBuffers();

    public boolean isReadyToDraw(final ChartDataProvider provider) {
        // True only while the data's entry count stays below maxVisibleCount times
        // MIN_VISIBLE_FACTOR; an equal count returns false.
        return provider.getData().getEntryCount() < provider.getMaxVisibleCount() * ChartDefaults.MIN_VISIBLE_FACTOR;
    }

    public final void applyValueTextStyle(ChartDataSet dataSet) {
        Paint labelPaint = mValuePaint;
        dataSet.notifyChanged();
        labelPaint.setTypeface(null);
        labelPaint.setTextSize(dataSet.getScale());
    }

}
