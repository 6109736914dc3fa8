package jclient;

/**
 * How prices are shown: as decimals, or as fractions where the market quotes them so.
 */
public enum PriceDisplay {
    /**
     * Constant order sets ordinal(), so inserting a constant shifts FRACTION's ordinal.
     */
    DECIMAL,
    FRACTION
}
