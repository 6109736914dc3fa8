/*
 * Lists three scale adjustment presets, each with a display label, a time unit and an automatic
 * flag; toString returns the label, so a combo box holding the options shows it.
 */
package trader.order.entry.scale;

/**
 * A preset of the scale's price adjustment: its time unit and whether prices adjust by
 * themselves.
 */
public enum ScaleOption {
    MANUAL("Manual", AutoAdjustTimeUnit.MINUTES, false),
    EVERY_MINUTES("Adjust by minutes", AutoAdjustTimeUnit.MINUTES, true),
    EVERY_HOURS("Adjust by hours", AutoAdjustTimeUnit.HOURS, true);

    private final String label;
    private final AutoAdjustTimeUnit unit;
    private final boolean auto;

    ScaleOption(String label, AutoAdjustTimeUnit unit, boolean auto) {
        this.label = label;
        this.unit = unit;
        this.auto = auto;
    }

    /**
     * These static accessors take the option as an argument, so a null option throws
     * NullPointerException.
     */
    static AutoAdjustTimeUnit unitOf(ScaleOption option) {
        return option.unit;
    }

    static boolean autoOf(ScaleOption option) {
        return option.auto;
    }

    @Override
    public String toString() {
        return label;
    }
}
