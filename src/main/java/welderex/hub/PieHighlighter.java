/*
 * Builds a pie-slice highlight: index x selects an entry in the chart's data set, and that entry's
 * value and the set's axis dependency fill an EntryHolder.
 */
package welderex.hub;

import com.github.mikephil.charting.charts.PieChart;

public final class PieHighlighter extends RadialChartHighlighter<PieChart> {
  public PieHighlighter(PieChart chart) {
    super(chart);
  }

  @Override
  public final EntryHolder getHighlight(int x, float y, float xVal) {
    ChartDataSet set = this.chart.getData().i();
    ChartEntry e = set.getEntryAt(x);
    return new EntryHolder(x, e.getValue(), y, xVal, 0, set.getAxisDependency());
  }
}
