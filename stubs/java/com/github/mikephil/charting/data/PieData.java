// Stand-in for MPAndroidChart's PieData (JitPack only, not served).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData {
    private final List<PieDataSet> mDataSets = new ArrayList<>();

    public PieData(PieDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    public List<PieDataSet> getDataSets() { return mDataSets; }
}
