package belvalio.chart;

/**
 * The settings a chart's settings hold.
 */
public enum ChartSettingKey {
    /**
     * The only key; ChartSettings.get gives null for any other.
     */
    INSTRUMENT
}
