/*
 * Tells whether a dividend was paid as a regular or a special one.
 */
package feature.mt.shared.history;

public enum Adjustment$DividendPaymentType {
    REGULAR, SPECIAL;
}
