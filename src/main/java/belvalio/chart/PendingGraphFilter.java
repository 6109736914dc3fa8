package belvalio.chart;

/** Graphs waiting to be shown (suspended). */
final class PendingGraphFilter implements GraphFilter {
    @Override
    public boolean matches(TwsGraphSettings graph) {
        // Unlike ActiveGraphFilter, the enabled flag is not checked.
        return graph.isSuspended();
    }
}
