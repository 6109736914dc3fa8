package jclient.record;

import jclient.NumberFormatter;

/**
 * The price values of a market data record seen from one view: last, open, close and the changes
 * they give.
 */
public class MarketDataRecord {

    private final NumberFormatter record;

    public MarketDataRecord(NumberFormatter record) {
        this.record = record;
    }

    public double getLast() {
        return record.get(MarketDataUnit.LAST_PRICE);
    }

    /** The prior day's close. */
    public double getClose() {
        return record.get(MarketDataUnit.CLOSE_PRICE);
    }

    public boolean hasClose() {
        return NumberFormatter.isValid(getClose());
    }

    public double getOpen() {
        return record.get(MarketDataUnit.OPEN_PRICE);
    }

    /** Last minus the prior close, as amount or percent of the close; Double.MAX_VALUE without both. */
    public double getChange(ChangeMode mode) {
        return change(getLast(), getClose(), mode);
    }

    /** Last minus today's open, as amount or percent of the open. */
    public double getChangeSinceOpen(ChangeMode mode) {
        return change(getLast(), getOpen(), mode);
    }

    public String getFormattedClose() {
        // Null, not empty text, when there is no close.
        return hasClose() ? NumberFormatter.formatPrice(getClose()) : null;
    }

    private static double change(double value, double base, ChangeMode mode) {
        // Either side missing gives Double.MAX_VALUE.
        if (!NumberFormatter.isValid(value) || !NumberFormatter.isValid(base)) {
            return Double.MAX_VALUE;
        }
        double change = value - base;
        if (mode == ChangeMode.PERCENT) {
            // A zero base gives Double.MAX_VALUE rather than dividing by zero. E.g. last 105 and
            // close 100 give 5 in both modes; last 98 gives -2.
            return base == 0 ? Double.MAX_VALUE : change / base * 100;
        }
        return change;
    }
}
