/*
 * Resolves a highlight to its chart entry by taking the data set at its index, then the entry at
 * its x truncated to an int.
 */
package welderex.hub;

import com.github.mikephil.charting.data.Entry;

public final class ChartEntryProvider extends ChartAdapterBase<RadarDataSetLike> {
    @Override
    public final Entry getEntryForHighlight(EntryHolder entry) {
        return getDataSetByIndex(entry.dataSetIndex).getEntryForIndex((int) entry.x);
    }

}
