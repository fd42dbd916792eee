/*
 * Read-only styling accessors for a radar chart data set: line and web widths, fill alpha and
 * colors.
 */
package welderex.hub;

import com.github.mikephil.charting.data.RadarEntry;

public interface RadarDataSetLike extends ChartDataSet2<RadarEntry> {
	float getLineWidth();

	float getFillAlpha();

	int getFillColor();

	int getColor();

	int getWebColor();

	boolean isDrawFilled();

	float getWebLineWidth();
}
