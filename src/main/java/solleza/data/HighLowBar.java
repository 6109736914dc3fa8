package solleza.data;

import java.util.Date;

/**
 * The four prices of a bar at its date; high and low may be clipped by limits for display.
 */
public class HighLowBar implements Cloneable {

    private Date date;
    /**
     * Double.MAX_VALUE marks a price or limit as unset.
     */
    private double open = Double.MAX_VALUE;
    private double close = Double.MAX_VALUE;
    private double high = Double.MAX_VALUE;
    private double low = Double.MAX_VALUE;
    private double highLimit = Double.MAX_VALUE;
    private double lowLimit = Double.MAX_VALUE;

    public HighLowBar(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    /** The high, or its limit when one is set below it. */
    public double getHigh() {
        // A limit clips only when it is set and lies below the high: high 105 with limit 100 reads
        // 100.
        return highLimit != Double.MAX_VALUE && highLimit < high ? highLimit : high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        // A limit clips only when it is set and lies above the low: low 95 with limit 98 reads 98.
        return lowLimit != Double.MAX_VALUE && lowLimit > low ? lowLimit : low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setHighLimit(double limit) {
        highLimit = limit;
    }

    public void setLowLimit(double limit) {
        lowLimit = limit;
    }

    public boolean isHighLimitReached() {
        return highLimit != Double.MAX_VALUE && highLimit < high;
    }

    public boolean isLowLimitReached() {
        return lowLimit != Double.MAX_VALUE && lowLimit > low;
    }

    /** A bar is flagged when one of its limits clips it. */
    public boolean isFlagged() {
        return isHighLimitReached() || isLowLimitReached();
    }

    public void reset() {
        // Limits are cleared too, so a reused bar is never clipped by old limits.
        open = close = high = low = Double.MAX_VALUE;
        highLimit = lowLimit = Double.MAX_VALUE;
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy: the clone shares this bar's Date object. The catch cannot fire because
            // the class is Cloneable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
