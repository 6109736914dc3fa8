package solleza.calculators;

/** A series' value at a time; Double.MAX_VALUE when it has none. */
public class ValuePoint {

    /**
     * The no-value marker; compare against it by reference or by its Double.MAX_VALUE value.
     */
    public static final ValuePoint NONE = new ValuePoint(Long.MAX_VALUE, Double.MAX_VALUE);

    private final long time;
    private final double value;

    public ValuePoint(long time, double value) {
        this.time = time;
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public double getValue() {
        return value;
    }
}
