package belvalio.chart;

/** Graphs shown and not suspended. */
final class ActiveGraphFilter implements GraphFilter {
    @Override
    public boolean matches(TwsGraphSettings graph) {
        // A disabled graph never matches, even when it is not suspended.
        return graph.isEnabled() && !graph.isSuspended();
    }
}
