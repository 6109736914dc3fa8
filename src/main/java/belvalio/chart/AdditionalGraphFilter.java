package belvalio.chart;

/** Graphs added to another instrument's chart. */
final class AdditionalGraphFilter implements GraphFilter {
    @Override
    public boolean matches(TwsGraphSettings graph) {
        // The main-graph flag is not checked; only the additional flag counts.
        return graph.isAdditional();
    }
}
