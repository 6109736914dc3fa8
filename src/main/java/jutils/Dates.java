package jutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Dates {

    /** Parses a yyyyMMdd date into a calendar; unparseable text gives the current time. */
    public static Calendar parse(String yyyymmdd) {
        // Starts at the current time, so a parse failure returns that time instead of null.
        Calendar calendar = Calendar.getInstance();
        try {
            // A parsed date falls at midnight in the default time zone.
            calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(yyyymmdd));
        } catch (ParseException e) {
            StringUtils.logException(e);
        }
        return calendar;
    }
}
