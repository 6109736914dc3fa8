package belvalio.chart;

/** Moves a graph to the instrument of a step range (no change for a range without one). */
final class SetStepRangeAction implements GraphAction {

    final StepRange range;
    final String name;

    SetStepRangeAction(StepRange range, String name) {
        this.range = range;
        this.name = name;
    }

    @Override
    public void apply(TwsGraphSettings graph) {
        // A null range and NONE both leave the graph unchanged; a move drops its data.
        if (range != null && range.getContract() != null) {
            graph.setInstrument(range.getContract());
        }
    }
}
