package jclient.record;

import java.text.NumberFormat;

import jclient.TopView;

/**
 * The P&L figures of a position row, shown in its tooltip.
 */
public class PnlDetails {

    private final double value;
    private final double percent;
    private final NumberFormat format;

    public PnlDetails(double value, double percent, NumberFormat format) {
        this.value = value;
        this.percent = percent;
        this.format = format;
    }

    public double getValue() {
        return value;
    }

    public double getPercent() {
        return percent;
    }

    /** The tooltip: the amount and the percentage, the one asked for first; null without figures. */
    public String tooltip(boolean percentFirst, TopView view) {
        // Without an amount there is no tooltip, even when a percentage is known.
        if (value == Double.MAX_VALUE) {
            return null;
        }
        String amount = format.format(value);
        if (percent == Double.MAX_VALUE) {
            // Without a percentage only the amount shows, whatever order was asked for.
            return amount;
        }
        String pct = format.format(percent) + "%";
        // With the format giving 12.5 and 3: "3% (12.5)" or "12.5 (3%)". The view is not used.
        return percentFirst ? pct + " (" + amount + ")" : amount + " (" + pct + ")";
    }
}
