package optionmodel;

/**
 * A date (yyyyMMdd), such as an option's expiry or a dividend's ex-date; ordered by the date.
 */
public class Expiry implements Comparable<Expiry> {

    private final String date;

    public Expiry() {
        this(null);
    }

    public Expiry(Object date) {
        // Null becomes "", which sorts before every date.
        this.date = date == null ? "" : date.toString();
    }

    public String getDate() {
        return date;
    }

    @Override
    public int compareTo(Expiry other) {
        // Plain string order, which matches date order only while every date is yyyyMMdd of the
        // same length.
        return date.compareTo(other.date);
    }
}
