package jclient;

/**
 * A row that can carry a user's flag.
 */
public interface FlaggedEntry {
    /**
     * True while the row carries a flag.
     */
    boolean isFlagged();
}
