/*
 * Chooses whether MarketDataRecord gives a change as a percent of its base or as an amount.
 */
package jclient.record;

public enum ChangeMode {
    PERCENT, ABSOLUTE;
}
