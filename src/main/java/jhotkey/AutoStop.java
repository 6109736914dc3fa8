package jhotkey;

/**
 * Whether a preset adds a stop loss by itself, and of which kind.
 */
public enum AutoStop {
    /**
     * NONE means the preset adds no stop loss by itself.
     */
    NONE, STOP, TRAILING
}
