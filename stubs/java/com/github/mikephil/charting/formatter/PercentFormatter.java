// Stand-in for MPAndroidChart's PercentFormatter (JitPack only, not served).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    public DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }

    // Made without a chart, so a slice shows its plain value, as the library does.
    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        return mFormat.format(value);
    }
}
