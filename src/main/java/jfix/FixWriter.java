/*
 * Appends FIX fields to a shared StringBuffer; each typed appender skips its own unset marker and
 * then delegates to appendField.
 */
package jfix;

/**
 * Writes FIX fields "tag=value" followed by SOH; unset values (null, MAX_VALUE) are left out.
 */
public class FixWriter {

    public static void appendField(StringBuffer buffer, int tag, String value) {
        // Writes without checks, e.g. tag 44 and value "1.5" add 44=1.5 followed by SOH.
        buffer.append(tag).append('=').append(value).append(FixMessage.SEPARATOR);
    }

    public static void appendString(StringBuffer buffer, int tag, String value) {
        if (value != null) {
            appendField(buffer, tag, value);
        }
    }

    /**
     * Only Long.MAX_VALUE is skipped; zero and negative values are written.
     */
    public static void appendLong(StringBuffer buffer, int tag, long value) {
        if (value != Long.MAX_VALUE) {
            appendField(buffer, tag, String.valueOf(value));
        }
    }

    public static void appendDouble(StringBuffer buffer, int tag, double value) {
        if (value != Double.MAX_VALUE) {
            appendField(buffer, tag, String.valueOf(value));
        }
    }
}
