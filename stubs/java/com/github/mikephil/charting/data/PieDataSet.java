// Stand-in for MPAndroidChart's PieDataSet (JitPack only, not served): entries, colours and the drawing settings PieChart reads.
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> mEntries;
    private List<Integer> mColors = new ArrayList<>();
    private ValueFormatter mValueFormatter;
    private boolean mDrawIcons = true;
    private final MPPointF mIconsOffset = new MPPointF();
    private float mSliceSpace = 0f;
    private float mShift = 18f;

    public PieDataSet(List<PieEntry> yVals, String label) {
        mEntries = yVals;
        mColors.add(Color.rgb(140, 234, 255));
    }

    private static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public List<PieEntry> getEntries() { return mEntries; }

    public void setColors(List<Integer> colors) { mColors = colors; }
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
    public ValueFormatter getValueFormatter() { return mValueFormatter; }

    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    public MPPointF getIconsOffset() { return mIconsOffset; }

    /**
     * Colour and size are fixed in this stub, with no setters; MPAndroidChart lets
     * setValueTextColor and setValueTextSize change them.
     */
    public int getValueTextColor() { return Color.BLACK; }
    public float getValueTextSize() { return 17f; }

    public void setSliceSpace(float spaceDp) {
        mSliceSpace = dpToPx(Math.max(0f, Math.min(spaceDp, 20f)));
    }

    public float getSliceSpace() { return mSliceSpace; }

    public void setSelectionShift(float shift) { mShift = dpToPx(shift); }
    public float getSelectionShift() { return mShift; }
}
