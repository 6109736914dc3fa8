/*
 * Describes a chart's time span as a count of a unit, flagged custom when the user picked the
 * range, or as a labelled marker such as AUTO or UNIQUE. of() reuses a predefined period for a
 * count and unit when TimePeriodIds has one. Equality compares count, unit and custom flag, while
 * a labelled period equals only itself.
 */
package solleza.settings;

import java.util.Objects;

import solleza.data.TimeUnit2;

/**
 * The span of time a chart shows: a count of a unit (predefined ones carry an id), a custom
 * range, or the AUTO/UNIQUE markers.
 */
public class TimePeriod {

    /**
     * Both markers share id, count and unit and differ only by label, and equals keeps them apart.
     */
    public static final TimePeriod AUTO = new TimePeriod(-1, 0, TimeUnit2.NONE, false, "Auto");
    public static final TimePeriod UNIQUE = new TimePeriod(-1, 0, TimeUnit2.NONE, false, "Unique");

    private final int id;
    private final int count;
    private final TimeUnit2 unit;
    private final boolean custom;
    private final String label;

    TimePeriod(int id, int count, TimeUnit2 unit, boolean custom, String label) {
        this.id = id;
        this.count = count;
        this.unit = unit;
        this.custom = custom;
        this.label = label;
    }

    public static TimePeriod of(int count, TimeUnit2 unit) {
        // Reuses the predefined instance for this count and unit when one is found, so its id is
        // kept; otherwise the id is -1.
        TimePeriod predefined = TimePeriodIds.find(count, unit);
        return predefined != null ? predefined : new TimePeriod(-1, count, unit, false, null);
    }

    /** A period over a range the user picked, shown as that many units. */
    public static TimePeriod custom(int count, TimeUnit2 unit) {
        // Marked custom, so it never equals a period of the same count and unit made by of().
        return new TimePeriod(-1, count, unit, true, null);
    }

    public static boolean isCustom(TimePeriod period) {
        return period != null && period.custom;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public TimeUnit2 getUnit() {
        return unit;
    }

    public long getLength() {
        // The int count is widened to long before multiplying, e.g. 3 days gives 259200000 ms; the
        // NONE unit gives 0.
        return count * unit.getMillis();
    }

    public String toLabel(boolean full) {
        // A label wins, otherwise count and unit name are joined, e.g. "5 d".
        if (label != null) {
            return label;
        }
        return count + " " + unit.getName();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A labelled period, or any object that is not a TimePeriod, is unequal unless it is this
        // same object.
        if (!(o instanceof TimePeriod) || label != null) {
            return false;
        }
        TimePeriod other = (TimePeriod) o;
        return other.label == null && count == other.count && unit == other.unit && custom == other.custom;
    }

    @Override
    public int hashCode() {
        return Objects.hash(count, unit, custom, label);
    }

    @Override
    public String toString() {
        return toLabel(true);
    }
}
