/*
 * An enumeration with a single constant, ASK, and no other members.
 */
package optionmodel;

public enum VolatilityPriceMethod {
    ASK;
}
