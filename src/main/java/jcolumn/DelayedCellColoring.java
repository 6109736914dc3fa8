/*
 * Declares no members; classes implement it only to carry the type.
 */
package jcolumn;

public interface DelayedCellColoring {
}
