package belvalio.chart;

/** Moves a chart's graph to the instrument of another step range. */
final class ReplaceStepRangeAction implements GraphAction {

    final TwsChartSettings chart;
    final StepRange range;

    ReplaceStepRangeAction(TwsChartSettings chart, StepRange range) {
        this.chart = chart;
        this.range = range;
    }

    @Override
    public void apply(TwsGraphSettings graph) {
        // NONE has no contract, so the graph is left as it is; a move drops its data.
        if (range.getContract() != null) {
            graph.setInstrument(range.getContract());
        }
    }
}
