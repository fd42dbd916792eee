// Stand-in for MPAndroidChart's Highlight (JitPack only, not served); the PieChart stand-in selects no slice, so it is only named as a type.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
