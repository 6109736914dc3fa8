package belvalio.chart;

/** How a trend line's ends are drawn. */
public enum TwsChartAnnotation$ArrowType {
    /**
     * LINE is the default of new annotations.
     */
    LINE, ARROW, DOUBLE_ARROW
}
