/*
 * Maps saved period ids to fixed TimePeriod instances and finds a period by count and unit. Both
 * lookups read the same PERIODS table, so each id or count-unit pair resolves to one shared
 * instance.
 */
package solleza.settings;

import solleza.data.TimeUnit2;

/**
 * The predefined time periods, saved by their id.
 */
public class TimePeriodIds {

    /**
     * Each entry sits at the index equal to its first constructor argument, which fromId relies on
     * when it indexes the array directly.
     */
    private static final TimePeriod[] PERIODS = {
        new TimePeriod(0, 1, TimeUnit2.DAY, false, null),
        new TimePeriod(1, 2, TimeUnit2.DAY, false, null),
        new TimePeriod(2, 1, TimeUnit2.WEEK, false, null),
        new TimePeriod(3, 1, TimeUnit2.MONTH, false, null),
        new TimePeriod(4, 3, TimeUnit2.MONTH, false, null),
        new TimePeriod(5, 6, TimeUnit2.MONTH, false, null),
        new TimePeriod(6, 1, TimeUnit2.YEAR, false, null),
        new TimePeriod(7, 5, TimeUnit2.YEAR, false, null),
    };

    public static TimePeriod fromId(int id) {
        // An id outside the table, such as -1 or 8, gives null instead of throwing.
        return id >= 0 && id < PERIODS.length ? PERIODS[id] : null;
    }

    static TimePeriod find(int count, TimeUnit2 unit) {
        for (TimePeriod period : PERIODS) {
            if (period.getCount() == count && period.getUnit() == unit) {
                return period;
            }
        }
        return null;
    }
}
