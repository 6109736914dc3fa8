package solleza.settings;

import mivalia.DontObfuscate;

/** The longest time period a chart may ask history for, as saved. */
public class TimePeriodData implements DontObfuscate {

    private int m_periodId;

    public static TimePeriodData createDefault() {
        TimePeriodData data = new TimePeriodData();
        // Id 7 is 5 years in TimePeriodIds.
        data.m_periodId = 7;
        return data;
    }

    public TimePeriod getPeriod() {
        // An id outside 0 to 7 gives null.
        return TimePeriodIds.fromId(m_periodId);
    }
}
