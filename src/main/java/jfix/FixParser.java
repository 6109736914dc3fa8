package jfix;

/**
 * Reads a FIX message from its text, fields "tag=value" separated by SOH.
 */
public class FixParser extends FixMessage {

    public FixParser(String text) {
        // Fields without "=", or with it first, are skipped. A non-numeric tag throws
        // NumberFormatException. A repeated tag keeps its last value.
        for (String field : text.split(String.valueOf(SEPARATOR))) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                put(Integer.parseInt(field.substring(0, eq)), field.substring(eq + 1));
            }
        }
    }

    /** Double.MAX_VALUE for an empty or unreadable value. */
    public static double parseDouble(String s) {
        if (s == null || s.trim().isEmpty()) {
            // MAX_VALUE is also the unset marker that FixWriter leaves out.
            return Double.MAX_VALUE;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
