/*
 * An empty interface: it declares no methods for implementers to provide.
 */
package jcolumn;

public interface QuotePriceColumn {
}
