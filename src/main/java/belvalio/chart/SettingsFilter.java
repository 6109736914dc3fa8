package belvalio.chart;

/** Picks graphs of a chart. */
public interface SettingsFilter {
    /**
     * Called once per graph; true picks the graph.
     */
    boolean matches(TwsGraphSettings graph);
}
