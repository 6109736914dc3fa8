package jclient;

/**
 * Which price of a quote to take.
 */
public enum PriceType {
    /**
     * Declaration order sets ordinal(): BID 0, ASK 1, LAST 2.
     */
    BID, ASK, LAST
}
