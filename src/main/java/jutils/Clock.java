package jutils;

import java.util.Calendar;

/**
 * A moment of the program's clock, read by calendar field.
 */
public final class Clock {

    private final Calendar calendar;

    private Clock(Calendar calendar) {
        this.calendar = calendar;
    }

    public static Clock now() {
        // Captures the time once. Later get calls read that moment, not the present.
        return new Clock(Calendar.getInstance());
    }

    public int get(int field) {
        return calendar.get(field);
    }
}
