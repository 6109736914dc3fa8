package feature.company.fundamentals.data;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;

import feature.company.fundamentals.ui.ShortScaleFormat;

/**
 * How a fundamentals value is shown: whole number, two decimals, scaled to K/M, or as given.
 */
public abstract class ValueFormat {

    public static final ValueFormat INTEGER = ofPattern("#,##0");
    public static final ValueFormat DECIMAL = ofPattern("#,##0.00");
    public static final ValueFormat PLAIN = new ValueFormat() {
        @Override
        public String format(Object value) {
            // The infinity check keeps Infinity from printing as Long.MAX_VALUE; NaN fails the
            // equality and falls through to toString.
            if (value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()) {
                // a whole number as given, e.g. an analyst count of 15
                return String.valueOf(((Double) value).longValue());
            }
            // Null shows as an empty string, and the other formats fall back here for non-numbers.
            return value == null ? "" : value.toString();
        }
    };
    /**
     * Scaled to thousands or millions, the precision chosen from the value itself.
     */
    public static final ValueFormat SCALED = new ValueFormat() {
        @Override
        public String format(Object value) {
            if (!(value instanceof Number)) {
                return PLAIN.format(value);
            }
            double number = ((Number) value).doubleValue();
            // The magnitude is passed so a negative value is scaled like its positive counterpart;
            // the sign stays in the formatted number.
            return new ShortScaleFormat(Math.abs(number)).format(number, new StringBuffer(), new FieldPosition(0)).toString();
        }
    };

    public abstract String format(Object value);

    private static ValueFormat ofPattern(final String pattern) {
        return new ValueFormat() {
            @Override
            public String format(Object value) {
                if (!(value instanceof Number)) {
                    return PLAIN.format(value);
                }
                // DecimalFormat is not thread-safe, so each call builds its own rather than
                // sharing one across the constants.
                NumberFormat format = new DecimalFormat(pattern);
                return format.format(((Number) value).doubleValue());
            }
        };
    }
}
