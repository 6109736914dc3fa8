package riskenv.ia;

/**
 * What a price scan holds per scenario: the theoretical price or its delta.
 */
public enum PriceScanIf$PriceScanType {
    PS_TYPE_PRICE, PS_TYPE_DELTA
}
