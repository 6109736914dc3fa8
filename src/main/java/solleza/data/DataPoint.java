package solleza.data;

/** A point of a chart's data at a time. */
public abstract class DataPoint {

    public abstract long getTimestamp();

    public abstract boolean hasPrices();
}
