/*
 * A DecimalFormat that prints numbers scaled to thousands or millions with a K or M suffix. The
 * constructor chooses both the unit and a delegate NumberFormat once, from the largest value to be
 * shown. Each format call divides by the divisor, formats the result with the delegate, and
 * appends the suffix. When the text matches the delegate's rendering of zero, it prints a bare 0
 * instead.
 */
package feature.company.fundamentals.ui;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;

import jutils.StringUtils;

public class ShortScaleFormat extends DecimalFormat {

    private char suffix;
    private int divisor;

    private final NumberFormat numberFormat;

    private final String zeroText;

    /**
     * Values above 9,999,999 use millions, anything lower uses thousands. For example, max
     * 25,000,000 gives M and a scaled value of 25, so the small-value format; max 500,000 gives K
     * and 500, so the medium format; max 5,000,000 gives K and 5,000, so the large format.
     */
    public ShortScaleFormat(double max) {
        boolean bypass = UiFlags.bypass;
        if (!bypass) {

            if (max > 9999999d) {
                suffix = 'M';
                divisor = 1000000;
                if (bypass) {

                    suffix = 'K';
                    divisor = 1000;
                }
            } else {
                suffix = 'K';
                divisor = 1000;
            }
        } else {
            divisor = 1000;
        }
        double value = max / divisor;
        // the larger the scaled value, the fewer digits the chosen format shows
        NumberFormat format;
        if (!bypass) {
            if (!(value > 99)) {
                format = NumberFormats.forSmallValues();
            } else {
                format = value > 999 ? NumberFormats.forLargeValues() : NumberFormats.forMediumValues();
            }
        } else {
            format = value > 99 ? NumberFormats.forLargeValues() : NumberFormats.forMediumValues();
        }
        numberFormat = format;
        StringBuffer buffer = new StringBuffer();
        // The delegate's text for zero is rendered once so that format can spot zero results by
        // string equality.
        zeroText = numberFormat //
                .format(0L, buffer, new FieldPosition(0)) //
                .toString();
    }

    /**
     * Example with K: 1,234,000 is divided to 1,234 before formatting, and the suffix follows
     * whatever the delegate prints. The zero test compares the whole buffer, including any text
     * already in toAppendTo, and on a match clears all of it.
     */
    @Override
    public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
        boolean bypass = UiFlags.bypass;
        StringBuffer sb = numberFormat.format(number / divisor, toAppendTo, pos);
        if (!bypass) {

            // a value that rounds to zero is shown as a plain 0 without suffix
            if (StringUtils.areEqual(sb.toString(), zeroText)) {
                sb.setLength(0);
                sb.append('0');
                if (!bypass) {

                    return sb;
                }
            }
            sb.append(suffix);
        }
        return sb;
    }

    @Override
    public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
        // Longs go through the double path, so values beyond double precision are rounded before
        // scaling.
        return format((double) number, toAppendTo, pos);
    }
}
