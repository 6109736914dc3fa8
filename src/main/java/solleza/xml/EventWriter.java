/*
 * Persists the open/close pairs and the bars found in an event stream through a Persister, using
 * the same PersistState for every store call. Each method walks the events once in order and picks
 * out only the event types it cares about, ignoring the rest.
 */
package solleza.xml;

import solleza.DateParser;
import solleza.settings.SettingsRegistry;
import solleza.store.PersistState;
import solleza.store.Persister;

import java.util.TimeZone;

import jutils.StringUtils;

public class EventWriter {

    public static void storeOpenClose(final Persister persister,
                                      final PersistState state, final Events events) {
        // Long.MIN_VALUE marks that no Open has been seen yet; a Close that comes before any Open
        // is stored with this value for both open and close.
        long open = Long.MIN_VALUE;
        long close = Long.MIN_VALUE;
        for (Event event : events) {
            if (event instanceof Open) {
                final Open barOpen = (Open) event;
                open = barOpen.getStart();
                close = barOpen.getEndMillis();
            } else if (event instanceof Close) {
                // Each Close is paired with the most recent Open before it, so Open A, Open B,
                // Close stores B's start and end.
                persister.store(state, open, close, ((Close) event).getEndMillis());
            }
        }
    }

    public static void storeBars(final Persister persister, PersistState state, final TimeZone timeZone, final Events events) {
        for (Event event : events) {
            if (event instanceof Bar) {
                final Bar bar = (Bar) event;
                long periodStart = bar.getPeriodStart();
                if (!StringUtils.isValidTime(periodStart)) {
                    bar.setPeriodStart(bar.getStartTime());
                }
                long ts = DateParser.toZonedTime(SettingsRegistry.DATE_SETTING, timeZone, bar.getPeriodStart());
                persister.store(state, ts, bar.getEndMillis(), bar.getPeriodStart());
            }
        }
    }
}
