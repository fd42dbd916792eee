/*
 * Turns a data set's bar entries into rectangles, appending left, top, right and bottom for each
 * non-null entry to buffer b at running index a. Each bar spans half of f on either side of the
 * entry's x, its value runs from zero to the left or right depending on e, and the side away from
 * zero is multiplied by d.
 */
package welderex.hub;

import com.github.mikephil.charting.data.BarEntry;

public final class GroupedBarRenderer extends kr {

    public GroupedBarRenderer(int chartAnimator, int viewPortHandler, boolean animatorPortHandler) {
        super(chartAnimator, animatorPortHandler);
    }

    @Override
    public final void a(sm1 dataSetProvider) {
        // The bound is a float, so a fractional product rounds up in effect: 10 entries times 0.55
        // gives 5.5 and visits indices 0 to 5.
        float size = dataSetProvider.K0() * this.c;
        float barWidthHalf = this.f / 2.0F;

        for (int i = 0; i < size; i++) {
            BarEntry barEntry = dataSetProvider.t(i);

            if (barEntry != null) {
                float value = barEntry.a;
                float x = barEntry.c;
                // With x at 3 and f at 0.8, the bar covers 2.6 to 3.4.
                float bottom = x - barWidthHalf;
                float top = x + barWidthHalf;
                float left;
                float right;
                if (e) {
                    left = value >= 0.0F ? value : 0.0F;
                    right = value <= 0.0F ? value : 0.0F;
                } else {
                    right = value >= 0.0F ? value : 0.0F;
                    left = value <= 0.0F ? value : 0.0F;
                }

                // Only the side that extends away from zero is scaled.
                if (right > 0.0F) {
                    right *= d;
                } else {
                    left *= d;
                }

                int index = this.a;
                float[] barBuffer = this.b;
                barBuffer[index++] = left;
                barBuffer[index++] = top;
                barBuffer[index++] = right;
                barBuffer[index++] = bottom;
                this.a = index;
            }
        }
        // Resetting a lets the next call refill the buffer from its start.
        a = 0;
    }
}
