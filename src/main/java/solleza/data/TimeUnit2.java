package solleza.data;

/**
 * Units of a chart's time period, from the shortest to the longest.
 */
public enum TimeUnit2 {
    /**
     * Empty name and zero length. fromName never returns it.
     */
    NONE("", 0L),
    MINUTE("min", 60000L),
    HOUR("h", 3600000L),
    DAY("d", 86400000L),
    WEEK("W", 604800000L),
    /**
     * 31 days: 2678400000 = 31 × 86400000.
     */
    MONTH("m", 2678400000L),
    /**
     * 365 days.
     */
    YEAR("y", 31536000000L);

    public static final TimeUnit2 BASE_UNIT = DAY;
    public static final TimeUnit2 DEFAULT_UNIT = DAY;

    private final String name;
    private final long millis;

    TimeUnit2(String name, long millis) {
        this.name = name;
        this.millis = millis;
    }

    public String getName() {
        return name;
    }

    public long getMillis() {
        return millis;
    }

    /** The unit saved under this name, or null. */
    public static TimeUnit2 fromName(String name) {
        for (TimeUnit2 unit : values()) {
            // The empty name would match NONE, so NONE is excluded and an empty name gives null.
            if (unit.name.equals(name) && unit != NONE) {
                return unit;
            }
        }
        return null;
    }
}
