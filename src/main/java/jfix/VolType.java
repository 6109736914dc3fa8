package jfix;

public enum VolType {
    STANDARD, EXPONENTIAL, PERCENT, DECIMAL, ANNUAL, DAILY;

    /** The type of the name, or null for a name of none. */
    public static VolType parse(Object name) {
        for (VolType type : values()) {
            // Matches in any case; a null name becomes "null" and matches nothing, giving null.
            if (type.name().equalsIgnoreCase(String.valueOf(name))) {
                return type;
            }
        }
        return null;
    }

    /** The types a scanner filter keeps the value of unconverted: percent and decimal. */
    public static boolean isSupported(VolType type) {
        // Every other type, null included, gives false.
        return type == PERCENT || type == DECIMAL;
    }
}
