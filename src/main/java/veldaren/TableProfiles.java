package veldaren;

/**
 * Named looks a table can take.
 */
public enum TableProfiles {
    /**
     * Ordinals follow declaration order, so reordering changes them.
     */
    DEFAULT, COMPACT
}
