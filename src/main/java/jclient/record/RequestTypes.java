package jclient.record;

/** What a data request is for: a snapshot, history, or a live subscription too. */
public enum RequestTypes {
    /**
     * LIVE is the type that keeps a subscription after the data arrives.
     */
    HISTORY, LIVE
}
