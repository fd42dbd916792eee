package welderex.hub;

/**
 * Adds scatter data access to the base chart provider.
 */
public interface ScatterDataProvider extends BaseChartDataProvider {
    ScatterChartData getScatterData();
}
