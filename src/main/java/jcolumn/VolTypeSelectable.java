/*
 * Declares nothing; a class implementing it carries the type and no obligations.
 */
package jcolumn;

public interface VolTypeSelectable {
}
