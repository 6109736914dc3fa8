package solleza.settings;

/**
 * One bar size a chart can be drawn in (its step), with the history bar size it is asked with.
 */
public class Setting {

    private static final long DAY = 86400000L;

    private final int id;
    private final String name;
    private final long interval;
    private final String barSize;

    public Setting(int id, String name, long interval, String barSize) {
        this.id = id;
        this.name = name;
        this.interval = interval;
        this.barSize = barSize;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Length of one bar in milliseconds; 0 for tick charts. */
    public long getInterval() {
        return interval;
    }

    /**
     * Same as getInterval.
     */
    public long getBarSizeMillis() {
        return interval;
    }

    /** The bar size as the history server takes it, e.g. "5 mins". */
    public String getBarSize() {
        return barSize;
    }

    public boolean isEmpty() {
        // Null and "" both count as empty.
        return name == null || name.isEmpty();
    }

    public boolean isDaily() {
        // One day or longer: "1 day" and "1 week" in SettingsRegistry.
        return interval >= DAY;
    }

    /**
     * The highest selection level this bar size may reach: intraday bars need a connection to the
     * history server, daily and longer bars are always allowed.
     */
    public int getAllowedLevel(boolean connected, boolean fmc) {
        // Gives MAX, which is 4, or MAX - 1, which is 3. The fmc flag is not used.
        return connected || isDaily() ? SettingFilterLevels.MAX : SettingFilterLevels.MAX - 1;
    }

    /** Flagged steps are those not made of time bars (tick charts). */
    public boolean isFlagged() {
        // True for TICKS, whose interval is 0.
        return interval <= 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
