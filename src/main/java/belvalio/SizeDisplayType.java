package belvalio;

/**
 * How sizes are shown: as they are, or in lots (hundreds).
 */
public enum SizeDisplayType {
    /**
     * Declared order fixes ordinal() and values(): NORMAL is 0, LOTS is 1.
     */
    NORMAL,
    LOTS
}
