package belvalio.chart;

/** Changes one graph of a chart. */
public interface GraphAction {
    /**
     * Changes the graph in place; nothing is returned.
     */
    void apply(TwsGraphSettings graph);
}
