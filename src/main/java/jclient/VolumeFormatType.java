package jclient;

/**
 * How a volume is written: shortened (1.2K, 3.4M) or in full.
 */
public enum VolumeFormatType {
    DEFAULT, FULL;

    /** The volume in this format; empty for a missing value. */
    public String format(double volume) {
        // A missing value gives empty text rather than a number.
        if (!NumberFormatter.isValid(volume)) {
            return "";
        }
        // FULL, or below 1000 in absolute value, keeps the whole part with grouping: 1234.7 gives
        // 1,234 in FULL and 1.2K in DEFAULT.
        if (this == FULL || Math.abs(volume) < 1000) {
            return String.format(java.util.Locale.US, "%,d", (long) volume);
        }
        if (Math.abs(volume) < 1000000) {
            return String.format(java.util.Locale.US, "%.1fK", volume / 1000);
        }
        // E.g. 1234567 gives 1.2M.
        return String.format(java.util.Locale.US, "%.1fM", volume / 1000000);
    }
}
