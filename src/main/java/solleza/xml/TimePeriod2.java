/*
 * Defines a fixed set of time period constants, each holding a short unit code, and a check for
 * whether a period string names a tick-based period. The constructor is private, so within this
 * class only the nine constants exist. The codes are case-sensitive, so "min" and "m" stand for
 * different units, while the tick check ignores case.
 */
package solleza.xml;

import jutils.StringUtils;

public class TimePeriod2 {
    private static final String SECOND_CODE = "S";
    private static final String MINUTE_CODE = "min";
    private static final String HOUR_CODE = "h";
    private static final String DAY_CODE = "d";
    private static final String WEEK_CODE = "W";
    private static final String MONTH_CODE = "m";
    private static final String QUARTER_CODE = "q";
    private static final String YEAR_CODE = "y";
    private static final String TICK_CODE = "t";

    public static final TimePeriod2 SECOND = new TimePeriod2(SECOND_CODE);
    public static final TimePeriod2 MINUTE = new TimePeriod2(MINUTE_CODE);
    public static final TimePeriod2 HOUR = new TimePeriod2(HOUR_CODE);
    public static final TimePeriod2 DAY = new TimePeriod2(DAY_CODE);
    public static final TimePeriod2 WEEK = new TimePeriod2(WEEK_CODE);
    public static final TimePeriod2 MONTH = new TimePeriod2(MONTH_CODE);
    public static final TimePeriod2 QUARTER = new TimePeriod2(QUARTER_CODE);
    public static final TimePeriod2 YEAR = new TimePeriod2(YEAR_CODE);
    public static final TimePeriod2 TICK = new TimePeriod2(TICK_CODE);
    /**
     * Holds the unit code returned by getValue.
     */
    private final String value;

    public String getValue() {
        return value;
    }

    private TimePeriod2(final String value) {
        this.value = value;
    }

    /**
     * Lowercases the input and checks whether it ends in the tick code, so "100t" and "100T" both
     * count, while null, an empty string or "5min" return false.
     */
    public static boolean isTickPeriod(final String period) {
        if (StringUtils.isNotEmpty(period)) {
            return period.toLowerCase().endsWith(TICK_CODE);
        }
        return false;
    }

}
