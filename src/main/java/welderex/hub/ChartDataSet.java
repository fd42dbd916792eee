/*
 * Contract for a chart data set over entries of type T, a subtype of the chart library's Entry. It
 * gives access to entries by index and by x value, x and y bounds, colours, a value formatter,
 * drawing and highlight flags, and a label. calcMinMax, clear, invalidate and notifyChanged let
 * callers request recomputation or signal changed data.
 */
package welderex.hub;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public interface ChartDataSet<T extends Entry> {
    int getColor(int index);

    void calcMinMax();

    List<Integer> getColors();

    float getCircleRadius();

    void setRange(float from, float to);

    ArrayList getEntriesForX(float x);

    List<MatrixPenaltyUtils> getSubDataSets();

    int getEntryCount();

    boolean isDrawCirclesEnabled();

    ScalePoint getOffsetPoint();

    AxisLabelSpec.Alignment2 getAxisDependency();

    boolean isDrawFilled();

    /**
     * getEntryForXValue and getEntryAt return T, but getEntryAtPosition returns plain Entry, so
     * its callers must cast to reach subtype fields.
     */
    T getEntryForXValue(float x, float y);

    int getFillAlpha();

    void clear();

    float getScale();

    int getIndex();

    MatrixPenaltyUtils getHighlightColor();

    void invalidate();

    float getTextSize();

    Entry getEntryAtPosition(float x, float y);

    boolean isHighlightEnabled();

    boolean isVisible();

    MatrixPenaltyUtils getIconsOffset();

    String getLabel();

    float getXMax();

    float getXMin();

    int getValueCount();

    float getYMax();

    EntryFormatter getValueFormatter();

    T getEntryAt(int index);

    int getEntryIndexByX(int x);

    float getYMin();

    void setValueFormatter(EntryFormatter formatter);

    boolean isStacked();

    void notifyChanged();

    void resetColors();
}
