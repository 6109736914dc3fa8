package belvalio.chart.share;

/** What a chart's drawings are shared by: the graph name and, for some modes, the bar size. */
public class ShareKey extends SharedGraphKey {

    /**
     * barSize is a Long, so it can be null, as TrendlineShareMode.boundBarSize gives for SYMBOL.
     */
    public ShareKey(String name, Long barSize) {
        super(name, barSize);
    }
}
