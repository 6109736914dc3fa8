package jclient;

/**
 * How a record is observed for a moment: not at all, or for a single snapshot.
 */
public enum IRecObservable$MomentarilyType {
    NONE, SNAPSHOT
}
