package belvalio.chart.share;

import chart.settings.ChartWindowConfig;

/**
 * How a chart's drawings are kept: for the chart alone, shared by all charts of the symbol, or
 * shared by those of the symbol in the same bar size.
 */
public enum TrendlineShareMode {
    /**
     * DISTINCT is not shared, yet keeps drawings by bar size.
     */
    DISTINCT(false, true),
    SYMBOL(true, false),
    SYMBOL_AND_BAR_SIZE(true, true);

    private final boolean shared;
    private final boolean byBarSize;

    TrendlineShareMode(boolean shared, boolean byBarSize) {
        this.shared = shared;
        this.byBarSize = byBarSize;
    }

    public boolean shared() {
        return shared;
    }

    /** The bar size the drawings are kept by, or null when they are kept for all bar sizes. */
    public Long boundBarSize(Long barSize) {
        // With bar size 300, SYMBOL gives null while SYMBOL_AND_BAR_SIZE and DISTINCT give 300.
        return byBarSize ? barSize : null;
    }

    public static TrendlineShareMode fromConfig(ChartWindowConfig config) {
        // Without a config, drawings are kept per chart.
        return config == null ? DISTINCT : config.getTrendlineShareMode();
    }
}
