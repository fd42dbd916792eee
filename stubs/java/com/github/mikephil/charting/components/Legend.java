// Stand-in for MPAndroidChart's Legend (JitPack only, not served); the stand-in PieChart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
