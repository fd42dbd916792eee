// Stand-in for MPAndroidChart's MPPointF (JitPack only, not served).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;
}
