package com.ib.jolt.ref.time;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * A day a contract expires on (or a base date of a calculation).
 */
public final class Expiry {

    private final LocalDate date;

    public Expiry(LocalDate date) {
        this.date = date;
    }

    public LocalDate getDate() {
        return date;
    }

    /** Years from this day to the other, by 365 days a year. */
    public double yearsUntil(Expiry other) {
        // A date before this one gives a negative result. Whole days count, and leap days are
        // ignored: 730 days give 2.0, and 366 days give about 1.0027.
        return ChronoUnit.DAYS.between(date, other.date) / 365.0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Expiry && ((Expiry) o).date.equals(date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return date.toString();
    }
}
