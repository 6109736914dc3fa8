/*
 * Defers to the graph's matches, so a null range picks no graph.
 */
package belvalio.chart;

/** Graphs of a step range. */
class StepRangeFilter implements GraphFilter {

    final StepRange range;

    StepRangeFilter(StepRange range) {
        this.range = range;
    }

    @Override
    public boolean matches(TwsGraphSettings graph) {
        return graph.matches(range);
    }
}
