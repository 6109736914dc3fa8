/*
 * Declares nothing, so implementing it obliges a class to no methods.
 */
package jcolumn;

public interface QuoteRenderingColumn {
}
