/*
 * Data-set contract over BubbleEntry values that adds bubble radius, bubble size and highlight
 * state.
 */
package welderex.hub;

import com.github.mikephil.charting.data.BubbleEntry;

public interface BubbleEntrySet extends BubbleDataSetBase<BubbleEntry> {
    float getBubbleRadius();

    float getBubbleSize();

    boolean isHighlighted();
}
