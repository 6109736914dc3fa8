package jclient.record;

import java.text.NumberFormat;

import jcolumn.UnrPnLColumn$ShowState;

/**
 * The text of a P&L cell: the amount, the percentage or both, as the column shows them.
 */
public class PnlFormatter {

    /** Empty when the figure shown is missing (Double.MAX_VALUE). */
    public static String format(UnrPnLColumn$ShowState state, double percent, double value, NumberFormat format,
            PnlDetails details) {
        String amount = value == Double.MAX_VALUE ? "" : format.format(value);
        String pct = percent == Double.MAX_VALUE ? "" : format.format(percent) + "%";
        // Percentage-only shows empty text when the percentage is missing; it does not fall back
        // to the amount.
        if (state == UnrPnLColumn$ShowState.SHOW_PERCENTAGE) {
            return pct;
        }
        // Both shows only the amount when either figure is missing. The details are not used.
        if (state == UnrPnLColumn$ShowState.SHOW_BOTH && !amount.isEmpty() && !pct.isEmpty()) {
            return amount + " (" + pct + ")";
        }
        return amount;
    }
}
