/*
 * Declares no methods, so implementing it adds no behaviour by itself.
 */
package jcolumn;

public interface NumericValueColumn {
}
