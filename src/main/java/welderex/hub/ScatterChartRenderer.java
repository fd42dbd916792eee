/*
 * Draws scatter chart layers for a ScatterDataProvider, using the base class's paints, bounds and
 * viewport helper. drawData resolves each visible, non-empty set's transformer and shape renderer,
 * then logs a message. drawHighlighted maps each highlighted entry to pixels and draws its
 * highlight lines. drawValues maps the entries in the visible x-range to pixels and draws their
 * formatted labels above each point. drawExtras and initBuffers do nothing.
 */
package welderex.hub;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public final class ScatterChartRenderer extends GridLineRenderer {
    public final ScatterDataProvider chart2;

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimation animator, MatrixZoomHelper viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart2 = chart;
    }

    @Override
    public final void drawData(Canvas canvas) {
        ScatterDataProvider scatterDataProvider = this.chart2;
        for (ScatterDataSetSource dataSet : (ArrayList<ScatterDataSetSource>) scatterDataProvider.getScatterData().dataSets) {
            if (dataSet.isVisible() && dataSet.getEntryCount() >= 1) {
                scatterDataProvider.getTransformer(dataSet.getAxisDependency());
                this.chart.getClass();
                dataSet.getShapeRenderer();
                // The message is logged once per visible set with entries, whatever
                // getShapeRenderer returns.
                Log.i("MISSING", "There's no IShapeRenderer specified for ScatterDataSet");
            }
        }
    }

    @Override
    public final void drawExtras(Canvas canvas) {
    }

    @Override
    public final void drawHighlighted(Canvas canvas, EntryHolder[] indices) {
        ScatterDataProvider scatterDataProvider = this.chart2;
        CommentsListFetcher scatterData = scatterDataProvider.getScatterData();
        for (EntryHolder entryHolder : indices) {
            // Indices that resolve to no data set, or to a set with highlighting off, are skipped.
            ScatterDataSetSource dataSet = (ScatterDataSetSource) scatterData.getDataSetByIndex(entryHolder.dataSetIndex);
            if (dataSet != null && dataSet.isHighlightEnabled()) {
                Entry entry = dataSet.getEntryForXValue(entryHolder.x, entryHolder.y);
                // Entries failing the base class's isInBounds check get no highlight lines.
                if (isInBounds(entry, dataSet)) {
                    AxisTransformer transformer = scatterDataProvider.getTransformer(dataSet.getAxisDependency());
                    float x = entry.b();
                    float y = entry.a();
                    this.chart.getClass();
                    // b() supplies x and a() supplies y; the 1.0f factor leaves y unchanged.
                    PointD pixel = transformer.getPixelForValues(x, y * 1.0f);
                    drawHighlightLines(canvas, (float) pixel.x, (float) pixel.y, dataSet);
                }
            }
        }
    }

    @Override
    public final void drawValues(Canvas canvas) {
        ScatterDataProvider scatterDataProvider = this.chart2;
        if (isChartReady(scatterDataProvider)) {
            ArrayList list = scatterDataProvider.getScatterData().dataSets;
            for (int i = 0; i < scatterDataProvider.getScatterData().getDataSetCount(); i++) {
                ScatterDataSetSource dataSet = (ScatterDataSetSource) list.get(i);
                // Only sets that pass the visibility and range check and have at least one entry
                // get labels.
                if (BaseBarRenderer.isVisibleAndInRange(dataSet) && dataSet.getEntryCount() >= 1) {
                    prepareBuffer(dataSet);
                    BaseBarRenderer.XBounds bounds = this.bounds;
                    // bounds.set fills min and max with the first and last entry indices in view
                    // for this set.
                    bounds.set(scatterDataProvider, dataSet);
                    AxisTransformer transformer = scatterDataProvider.getTransformer(dataSet.getAxisDependency());
                    this.chart.getClass();
                    int min = bounds.min;
                    // Two floats per entry from min to max inclusive: min 3 and max 7 give 5
                    // entries and a 10-float buffer.
                    int bufferSize = (int) ((bounds.max - min) * 1.0f + 1.0f) * 2;
                    // The transformer's buffer is reused across draws and reallocated only when
                    // the needed length changes.
                    if (transformer.pixelBuffer.length != bufferSize) {
                        transformer.pixelBuffer = new float[bufferSize];
                    }
                    float[] points = transformer.pixelBuffer;
                    for (int j = 0; j < bufferSize; j += 2) {
                        Entry entry = dataSet.getEntryForIndex(j / 2 + min);
                        // Indices with no entry are filled with (0, 0) so the pairs stay aligned
                        // with their entry indices.
                        if (entry != null) {
                            points[j] = entry.b();
                            points[j + 1] = entry.a() * 1.0f;
                        } else {
                            points[j] = 0.0f;
                            points[j + 1] = 0.0f;
                        }
                    }
                    // Maps the value pairs to pixel coordinates in place.
                    transformer.getValueToPixelMatrix().mapPoints(points);
                    float shapeSize = Utils.convertDpToPixel(dataSet.getScatterShapeSize());
                    EntryValueFormatter formatter = dataSet.getValueFormatter();
                    // The offset is a pooled copy converted to pixels and handed back to the pool
                    // by recycle after the loop.
                    ScalePoint iconsOffset = ScalePoint.copyOf(dataSet.getIconsOffset());
                    iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                    iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);
                    for (int j = 0; j < points.length; j += 2) {
                        float f = points[j];
                        MatrixZoomHelper matrixZoomHelper = this.viewPortHandler;
                        // The first x for which isRightReached is false ends the loop for this
                        // set, skipping all later points.
                        if (!matrixZoomHelper.isRightReached(f)) {
                            break;
                        }
                        // A label is drawn only when the left-edge and vertical checks also pass
                        // for the point.
                        if (matrixZoomHelper.isLeftReached(points[j])) {
                            int yIndex = j + 1;
                            if (matrixZoomHelper.isVerticallyAtEdge(points[yIndex])) {
                                int entryIndex = j / 2;
                                // The pair index is relative to bounds.min: j = 4 is entry min +
                                // 2.
                                ValueEntry valueHolder = dataSet.getEntryForIndex(bounds.min + entryIndex);
                                if (dataSet.isDrawValuesEnabled()) {
                                    formatter.getClass();
                                    String text = formatter.getFormattedValue(valueHolder.getValue());
                                    float f2 = points[j];
                                    // The baseline is raised by the shape size in pixels so the
                                    // text sits above the marker.
                                    float f3 = points[yIndex] - shapeSize;
                                    int color = dataSet.getValueTextColor(entryIndex + bounds.min);
                                    Paint paint = this.textPaint;
                                    paint.setColor(color);
                                    canvas.drawText(text, f2, f3, paint);
                                }
                                valueHolder.getClass();
                            }
                        }
                    }
                    ScalePoint.recycle(iconsOffset);
                }
            }
        }
    }

    @Override
    public final void initBuffers() {
    }
}
