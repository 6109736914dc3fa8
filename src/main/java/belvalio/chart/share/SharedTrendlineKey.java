package belvalio.chart.share;

/** The key a chart's trend lines are shared under. */
public class SharedTrendlineKey extends ShareKey {

    /**
     * Adds nothing to ShareKey; only the type differs.
     */
    public SharedTrendlineKey(String name, Long barSize) {
        super(name, barSize);
    }
}
