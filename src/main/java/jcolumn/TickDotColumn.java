/*
 * Declares no methods; implementers gain only the type itself, nothing to call.
 */
package jcolumn;

public interface TickDotColumn {
}
