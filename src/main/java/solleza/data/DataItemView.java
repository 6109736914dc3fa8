package solleza.data;

/** A read-only view of a bar for display. */
public interface DataItemView {
    double getOpen();

    double getHigh();

    double getLow();

    double getClose();

    double getVolume();

    /**
     * The bar's time in milliseconds, the value the series keys bars by.
     */
    long getTime();
}
