package jutils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * A date with or without a time of day (UTC), written in FIX as yyyyMMdd or yyyyMMdd-HH:mm:ss.
 */
public class DateTime {

    private static final DateTimeFormatter FIX_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter FIX_TIME = DateTimeFormatter.ofPattern("yyyyMMdd-HH:mm:ss");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * MMM uses the month names of the default locale.
     */
    private static final DateTimeFormatter DISPLAY = DateTimeFormatter.ofPattern("MMM dd yyyy HH:mm:ss");

    private final LocalDateTime value;
    private final boolean dateOnly;

    public DateTime(LocalDateTime value, boolean dateOnly) {
        this.value = value;
        this.dateOnly = dateOnly;
    }

    public DateTime copy() {
        // LocalDateTime is immutable, so sharing the value is enough for a copy.
        return new DateTime(value, dateOnly);
    }

    public boolean isDateOnly() {
        return dateOnly;
    }

    public long getTimeInMillis() {
        // The fields are read as UTC, whatever the machine's time zone is.
        return value.toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    public String toFixString() {
        return value.format(dateOnly ? FIX_DATE : FIX_TIME);
    }

    public String formatDate() {
        return value.format(DATE);
    }

    public String formatDateTime() {
        return value.format(TIME);
    }

    public String formatForDisplay() {
        // Date-only values show as yyyy-MM-dd, without a midnight time.
        return dateOnly ? formatDate() : value.format(DISPLAY);
    }

    /** Reads yyyyMMdd or yyyyMMdd-HH:mm:ss; null when the text is neither. */
    public static DateTime parseFix(String text) {
        // The form with a time is tried first, then the date-only form.
        return parse(text, FIX_TIME, FIX_DATE);
    }

    /**
     * Reads what a user types: yyyy-MM-dd HH:mm:ss or yyyy-MM-dd, and when lenient the FIX forms too.
     */
    public static DateTime parse(String text, boolean lenient) {
        DateTime dt = parse(text, TIME, DATE);
        // The FIX forms are tried only when lenient is set and both user forms fail.
        return dt == null && lenient ? parseFix(text) : dt;
    }

    private static DateTime parse(String text, DateTimeFormatter withTime, DateTimeFormatter dateOnly) {
        // Trimmed, so surrounding spaces are accepted. A null text throws NullPointerException.
        String s = text.trim();
        try {
            return new DateTime(LocalDateTime.parse(s, withTime), false);
        } catch (DateTimeParseException e) {
            try {
                // A date-only value is stored at the start of its day.
                return new DateTime(LocalDate.parse(s, dateOnly).atStartOfDay(), true);
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }

    /** The date and time as the tables show them. */
    public String format() {
        return formatForDisplay();
    }
}
