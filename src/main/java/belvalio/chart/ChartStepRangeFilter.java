package belvalio.chart;

/** Graphs of a chart in a step range. */
final class ChartStepRangeFilter extends StepRangeFilter {

    /**
     * Kept with the filter; matching uses the range alone.
     */
    final TwsChartSettings chart;

    ChartStepRangeFilter(TwsChartSettings chart, StepRange range) {
        super(range);
        this.chart = chart;
    }
}
