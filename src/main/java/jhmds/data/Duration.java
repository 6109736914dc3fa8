package jhmds.data;

/**
 * Trading time in one day and one week, used to convert bar counts between time units.
 */
public class Duration {

    /** A regular 6.5 hour session, five days a week. */
    public static final Duration DEFAULT = new Duration(23400000L, 5 * 23400000L);

    /**
     * Lengths are in milliseconds: 23400000 is 6.5 hours.
     */
    private final long dayLength;
    private final long weekLength;

    public Duration(long dayLength, long weekLength) {
        this.dayLength = dayLength;
        this.weekLength = weekLength;
    }

    public long getDayLength() {
        return dayLength;
    }

    public long getWeekLength() {
        return weekLength;
    }

    /** The bar sizes a graph over this duration is queried in: its day in 1-minute bars. */
    public jcomb.BarSizes getBarSizes() {
        jcomb.BarSizes sizes = new jcomb.BarSizes();
        sizes.add(new jcomb.BarSize(solleza.settings.SettingsRegistry.ONE_MINUTE));
        return sizes;
    }

    public static Duration normalize(Duration span) {
        // Null or a non-positive day length falls back to DEFAULT; the week length is not checked.
        return span == null || span.dayLength <= 0 ? DEFAULT : span;
    }
}
