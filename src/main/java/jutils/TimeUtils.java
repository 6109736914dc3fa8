/*
 * Writes a millisecond time as yyyyMMdd HH:mm:ss text in the default time zone.
 */
package jutils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String format(long time) {
        return new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date(time));
    }
}
