package belvalio.chart;

/** Which price axis a graph is drawn against. */
public enum TwsGraphSettings$AxisSelection {
    /**
     * New graphs are drawn against the RIGHT axis.
     */
    LEFT, RIGHT, DUAL
}
