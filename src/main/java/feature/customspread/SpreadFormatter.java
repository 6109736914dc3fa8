package feature.customspread;

/**
 * Formats the values of custom spreads.
 */
public class SpreadFormatter {

    /** Two to eight decimals; empty for no value (Double.MAX_VALUE). */
    public static String format(double value) {
        // For example, 1.5 gives 1.50 and 0.123456789 gives 0.12345679, with half-even rounding.
        return value == Double.MAX_VALUE ? "" : new java.text.DecimalFormat("#0.00######").format(value);
    }
}
