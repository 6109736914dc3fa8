/*
 * Immutable holder of one bar's time key, prices, volume, average and trade count, set once by the
 * constructor and read only through getters.
 */
package solleza.update;

/** The prices of the bar a live update changed. */
public class BarPrices {

    /**
     * Router fills this with the bar's start time in milliseconds.
     */
    private final long timeKey;
    private final double open;
    private final double high;
    private final double low;
    private final double close;
    private final double volume;
    /**
     * Router passes the bar's WAP here.
     */
    private final double average;
    /**
     * Router passes the bar's count, which Bar leaves at Integer.MAX_VALUE when it is not set.
     */
    private final int tradeCount;

    public BarPrices(long timeKey, double open, double high, double low, double close, double volume, double average,
        int tradeCount) {
        this.timeKey = timeKey;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
        this.average = average;
        this.tradeCount = tradeCount;
    }

    public long getTimeKey() {
        return timeKey;
    }

    public double getOpen() {
        return open;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getClose() {
        return close;
    }

    public double getVolume() {
        return volume;
    }

    public double getAverage() {
        return average;
    }

    public int getTradeCount() {
        return tradeCount;
    }
}
