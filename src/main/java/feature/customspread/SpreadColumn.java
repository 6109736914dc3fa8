/*
 * Empty interface with no members; SpreadValueColumn implements it as a column type.
 */
package feature.customspread;

public interface SpreadColumn {
}
