package solleza;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import jutils.StringUtils;

import solleza.settings.Setting;

/**
 * Reads the history server's times: "yyyyMMdd HH:mm:ss" or "yyyyMMdd", in the machine's zone.
 */
public class DateParser {

    public static long parse(String text) {
        // Text longer than 8 characters is read with a time, shorter text as a date only.
        String pattern = text.length() > 8 ? "yyyyMMdd HH:mm:ss" : "yyyyMMdd";
        try {
            // A new SimpleDateFormat per call, as that class is not thread-safe; it uses the
            // default zone.
            return new SimpleDateFormat(pattern).parse(text.trim()).getTime();
        } catch (ParseException e) {
            StringUtils.logError("Bad time: " + text);
            // Unreadable text gives Long.MAX_VALUE, so it sorts after every real time.
            return Long.MAX_VALUE;
        }
    }

    public static String format(long time) {
        return new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(time);
    }

    /**
     * For daily (and longer) bars the time is moved to the start of its day in the given zone;
     * shorter bars keep their time.
     */
    public static long toZonedTime(Setting setting, TimeZone zone, long time) {
        // A null zone also leaves the time as it is.
        if (!setting.isDaily() || zone == null) {
            return time;
        }
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
