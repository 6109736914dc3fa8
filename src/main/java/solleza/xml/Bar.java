package solleza.xml;

import jutils.StringUtils;

/**
 * One history bar: open time (date), close time (time), prices, volume, WAP and trade count.
 */
public class Bar extends AdjustedEvent {

    private double open;
    private double close;
    private double high;
    private double low;
    /**
     * Double.MAX_VALUE and Integer.MAX_VALUE mark volume, WAP, time average and count as unset.
     */
    private double volume = Double.MAX_VALUE;
    private double wap = Double.MAX_VALUE;
    private double timeAvg = Double.MAX_VALUE;
    private int count = Integer.MAX_VALUE;
    private boolean empty;
    private boolean gaps;
    private transient long periodStart = Long.MIN_VALUE;

    public double getOpen() {
        return open;
    }

    public double getClose() {
        return close;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getVolume() {
        return volume;
    }

    public double getWap() {
        return wap;
    }

    public double getTimeAvg() {
        return timeAvg;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean hasGaps() {
        return gaps;
    }

    /** The bar's last update: its close, or now for a bar still open. */
    public long getStartTime() {
        // e.g. a bar ending 5000 ms after now gives now; a bar already closed gives its end.
        return Math.min(getEndMillis(), System.currentTimeMillis());
    }

    public long getCloseTime() {
        return getEndMillis();
    }

    public long getLastUpdateTime() {
        return getStartTime();
    }

    /** The time the bar's values already cover: from its open to its last update. */
    public long getInitTimePeriod() {
        // Clamped at zero. e.g. start 1000 and last update 4000 give 3000.
        return Math.max(0L, getLastUpdateTime() - getStartMillis());
    }

    public long getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(long periodStart) {
        this.periodStart = periodStart;
    }

    public void setPrices(double open, double high, double low, double close) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
    }

    @Override
    public String getStartText() {
        return getDate();
    }

    @Override
    public String getEndText() {
        // The end time, or the plain time when the end time is empty.
        return StringUtils.firstNonEmpty(new String[] {getEndTime(), getTime()});
    }

    @Override
    public long getSortTime() {
        return getStartMillis();
    }

    /** Prices are divided and the volume multiplied, as for a split. */
    @Override
    public void adjust(double multiplier) {
        // e.g. multiplier 2 halves the four prices and WAP and doubles the volume; time average
        // and count stay. Calling it again divides again.
        open /= multiplier;
        close /= multiplier;
        high /= multiplier;
        low /= multiplier;
        // Unset volume and WAP are left as they are rather than scaled.
        if (StringUtils.isSet(volume)) {
            volume *= multiplier;
        }
        if (StringUtils.isSet(wap)) {
            wap /= multiplier;
        }
        setAdjusted(true);
    }
}
