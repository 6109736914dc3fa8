package veldaren.chart;

/**
 * Supplies the title of a chart header.
 */
public interface ChartHeaderModel {

    /**
     * Read on every refresh, so a changed title shows at the next refresh or setInfo.
     */
    String getTitle();
}
