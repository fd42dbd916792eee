/*
 * Contract for bar entry data sets: stack size, stacking and labels, highlight and border colors,
 * border width and color count.
 */
package welderex.hub;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Data set of bar entries.
 */
public interface BarDataSetProvider extends DataSet<BarEntry> {

    int getBarStackSize();

    int getHighlightColor();

    boolean isStacked();

    String[] getStackLabels();

    int getBarBorderColor();

    float getBarBorderWidth();

    int getBarColorCount();
}
