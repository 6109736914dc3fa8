/*
 * Converts between second counts and coarser time units, choosing the largest unit that divides a
 * count evenly so that a duration can be shown as, for example, "2 hours". timeUnitFromSeconds
 * scans the constants from last to first, so it depends on their order from smallest to largest.
 * formatSeconds pairs that choice with toUnits. getDisplayOptions drops the last constant unless
 * the client's user settings allow it.
 */
package trader.order.entry.scale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.ClientContext;
import jfix.UserSettings;

public enum AutoAdjustTimeUnit {
    SECONDS("seconds", 1),
    MINUTES("minutes", 60),
    HOURS("hours", 60 * 60),
    DAYS("days", 60 * 60 * 24),
    ;

    @Override
    public String toString() {
        return m_name;
    }

    /**
     * Example: HOURS.toSeconds(2) gives 2 * 3600 = 7200.
     */
    public int toSeconds(int units) {
        return units * m_secondsPerUnit;
    }
    
    /**
     * Only positive whole multiples pass: with MINUTES, 120 passes, 90 fails on the remainder, and
     * 0 or negatives fail the lower bound.
     */
    public boolean isApplicable(int seconds) {
        if (seconds >= m_secondsPerUnit && seconds % m_secondsPerUnit == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Integer division truncates, so callers that first check isApplicable lose no remainder.
     */
    public int toUnits(int seconds) {
        return seconds / m_secondsPerUnit;
    }

    private AutoAdjustTimeUnit(String displayName, int secondsPerUnit) {
        m_name = displayName;
        m_secondsPerUnit = secondsPerUnit;
    }

    public static AutoAdjustTimeUnit defaultTimeUnit() {
        return MINUTES;
    }
    
    // Picks the largest unit that divides the value evenly.
    public static AutoAdjustTimeUnit timeUnitFromSeconds(int seconds) {
        // Scanning from the last constant down lets the biggest fitting unit win: 7200 matches
        // HOURS before MINUTES or SECONDS.
        final AutoAdjustTimeUnit[] units = AutoAdjustTimeUnit.values();
        for (int i = units.length - 1; i >= 0; i--) {
            if (units[i].isApplicable(seconds)) {
                return units[i];
            }
        }

        // Reached for zero or negative counts, which no unit accepts, so 0 formats as "0 minutes".
        return defaultTimeUnit();
    }

    public static AutoAdjustTimeUnit[] getDisplayOptions() {
        List<AutoAdjustTimeUnit> options = new ArrayList<>(Arrays.asList(AutoAdjustTimeUnit.values()));
        
        // The last unit is only offered when the settings allow it
        final UserSettings settings = ClientContext.get().getSettings();
        if (!settings.allowsDayUnit()) {
            // Removes by position, so this drops DAYS only while DAYS stays the last constant.
            options.remove(options.size() - 1);
        }

        return options.toArray(new AutoAdjustTimeUnit[0]);
    }

    public static String formatSeconds(int sec) {
        // Example: 5400 is not a whole hour but is a whole minute count, giving "90 minutes".
        final AutoAdjustTimeUnit unit = AutoAdjustTimeUnit.timeUnitFromSeconds(sec);
        final int quantity = unit.toUnits(sec);
        return quantity + " " + unit;
    }

    private final String m_name;
    private final int m_secondsPerUnit;
}
