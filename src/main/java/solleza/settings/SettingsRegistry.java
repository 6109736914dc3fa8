/*
 * Defines the fixed steps a chart can use, from tick charts up to one week, and finds one by id.
 * ALL holds the time-bar steps in ascending length; the tick step stands apart and is checked
 * first.
 */
package solleza.settings;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The bar sizes (steps) a chart can use, shortest first.
 */
public class SettingsRegistry {

    private static final long SEC = 1000L;
    private static final long MIN = 60 * SEC;

    /** Tick charts (Time & Sales): no bars. */
    public static final Setting TICKS = new Setting(0, "tick", 0L, "tick");
    /**
     * Ids rise with bar length, 1 for 5 seconds through 7 for one week.
     */
    public static final Setting FIVE_SECONDS = new Setting(1, "5 secs", 5 * SEC, "5 secs");
    public static final Setting ONE_MINUTE = new Setting(2, "1 min", MIN, "1 min");
    public static final Setting FIVE_MINUTES = new Setting(3, "5 mins", 5 * MIN, "5 mins");
    public static final Setting FIFTEEN_MINUTES = new Setting(4, "15 mins", 15 * MIN, "15 mins");
    public static final Setting ONE_HOUR = new Setting(5, "1 hour", 60 * MIN, "1 hour");
    /**
     * 1440 minutes is 86400000 ms, exactly one day, so this step and the weekly one count as
     * daily.
     */
    public static final Setting DATE_SETTING = new Setting(6, "1 day", 1440 * MIN, "1 day");
    public static final Setting ONE_WEEK = new Setting(7, "1 week", 7 * 1440 * MIN, "1 week");

    /**
     * Leaves out TICKS, so a list of time-bar steps never includes the zero-interval step.
     */
    public static final List<Setting> ALL = Collections.unmodifiableList(Arrays.asList(FIVE_SECONDS, ONE_MINUTE,
        FIVE_MINUTES, FIFTEEN_MINUTES, ONE_HOUR, DATE_SETTING, ONE_WEEK));

    public static final PriceSource DEFAULT_SOURCE = PriceSources.DEFAULT;

    public static Setting getDefault() {
        return FIVE_MINUTES;
    }

    /**
     * TICKS is checked apart because ALL does not hold it; an unknown id returns null.
     */
    public static Setting fromId(int id) {
        if (id == TICKS.getId()) {
            return TICKS;
        }
        for (Setting setting : ALL) {
            if (setting.getId() == id) {
                return setting;
            }
        }
        return null;
    }
}
