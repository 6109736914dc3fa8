/*
 * Empty interface with no members; implementing it adds no methods.
 */
package feature.customspread;

public interface CustomSpreadPriceColumn {
}
