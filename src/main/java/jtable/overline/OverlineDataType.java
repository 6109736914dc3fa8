/*
 * An enum with one constant, MARKET_DATA, and no other members.
 */
package jtable.overline;

public enum OverlineDataType {
    MARKET_DATA;
}
