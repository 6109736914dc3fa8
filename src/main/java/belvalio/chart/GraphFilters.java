package belvalio.chart;

/** Filters for the main graph and for all graphs. */
public class GraphFilters {

    /**
     * Studies are made with the main flag cleared, so they never match.
     */
    public static final GraphFilter PRIMARY = graph -> graph.isMainGraph();

    public static final GraphFilter ALL = graph -> true;
}
