/*
 * Read-only drawing settings for a candle-chart data set: whether bars show, colours for
 * increasing, decreasing and neutral candles, shadow colour and width, and bar spacing.
 */
package welderex.hub;

import com.github.mikephil.charting.data.CandleEntry;

public interface CandleEntryAccessor extends EntryDataSet<CandleEntry> {
    boolean isShowCandleBar();

    int getIncreasingColor();

    int getDecreasingColor();

    boolean isShadowColorSameAsCandle();

    int getNeutralColor();

    int getShadowColor();

    float getBarSpace();

    float getShadowWidth();
}
