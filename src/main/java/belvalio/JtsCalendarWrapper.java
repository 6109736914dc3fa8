package belvalio;

import jutils.JtsCalendar;

import mivalia.DontObfuscate;

/** A time as saved in the settings. */
public class JtsCalendarWrapper implements DontObfuscate {

    private long m_time;

    private JtsCalendarWrapper() {
    }

    /** The wrapper holding the calendar's time (null for no calendar). */
    public static JtsCalendarWrapper update(JtsCalendarWrapper wrapper, JtsCalendar calendar) {
        if (calendar == null) {
            return null;
        }
        // Reuses the given wrapper, so the caller's saved object changes in place; a null calendar
        // returns null and leaves it untouched.
        JtsCalendarWrapper result = wrapper == null ? new JtsCalendarWrapper() : wrapper;
        result.m_time = calendar.getTimeInMillis();
        return result;
    }

    public static JtsCalendar toCalendar(JtsCalendarWrapper wrapper) {
        // A null wrapper gives a null calendar.
        return wrapper == null ? null : new JtsCalendar(wrapper.m_time);
    }
}
