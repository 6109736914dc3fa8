/*
 * Wraps another NumberFormat and, unless keepFraction is set, trims up to two trailing zeros from
 * the fraction the delegate produces. Longs are formatted through the double path.
 */
package feature.company.fundamentals.ui;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;

class TrimmedDecimalFormat extends DecimalFormat {

    private final NumberFormat delegate;
    private final boolean keepFraction;

    TrimmedDecimalFormat(NumberFormat delegate, boolean keepFraction) {
        this.delegate = delegate;
        this.keepFraction = keepFraction;
    }

    @Override
    public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
        return format((double) number, toAppendTo, pos);
    }

    @Override
    public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
        boolean bypass = UiFlags.bypass;
        StringBuffer sb = delegate.format(number, toAppendTo, pos);
        // The trimming passes below are skipped when keepFraction or UiFlags.bypass is set.
        if (keepFraction || bypass) {
            return sb;
        }
        // drop up to two trailing zeros of a four-digit fraction
        int index = sb.length() - 2 - 3;
        // A '.' five characters from the end means four fraction digits, so 12.3400 becomes
        // 12.340. At least one character must come before the '.', and only '.' is recognised as
        // the separator.
        if (index > 0 && sb.charAt(index) == '.') {
            int last = sb.length() - 1;
            if (last > 0 && sb.charAt(last) == '0') {
                sb.setLength(last);
            }
        }
        // This second pass handles three fraction digits, whether left by the first pass or
        // produced directly by the delegate: 12.340 becomes 12.34 and 1.230 becomes 1.23, while
        // 12.341 stays unchanged.
        index = sb.length() - 4;
        if (index > 0 && sb.charAt(index) == '.') {
            int last = sb.length() - 1;
            if (last > 0 && sb.charAt(last) == '0') {
                sb.setLength(last);
            }
        }

        return sb;
    }
}
