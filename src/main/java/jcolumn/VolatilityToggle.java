/*
 * Empty: it names a type for implementers but requires no methods.
 */
package jcolumn;

public interface VolatilityToggle {
}
