/*
 * Extends the chart data set contract over PieEntry values with the slice, selection, value-line
 * and colour settings a pie renderer reads. It also adds hooks for recomputing after data changes
 * and for resetting colours.
 */
package welderex.hub;

import com.github.mikephil.charting.data.PieEntry;

public interface PieDataSetInterface extends ChartDataSet<PieEntry> {

    void notifyDataSetChanged();

    float getSliceSpace();

    float getSelectionShift();

    float getValueLinePart1OffsetPercentage();

    int getValueLineColor();

    float getValueLinePart1Length();

    void resetColors();

    int getValueTextColor();

    float getValueLinePart2Length();

    float getYValueSum();

    int getHighlightColor();

    boolean isValueLineVariableLength();

}
