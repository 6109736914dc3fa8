package jclient.page;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The clock of the main window's pages.
 */
public class ClockDisplay {

    private static final ClockDisplay INSTANCE = new ClockDisplay();

    public static ClockDisplay getInstance() {
        return INSTANCE;
    }

    /** The current time, e.g. "14:05". */
    public String getText() {
        // A new format each call because SimpleDateFormat is not thread-safe; uses the default
        // time zone.
        return new SimpleDateFormat("HH:mm").format(new Date());
    }
}
