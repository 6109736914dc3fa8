/*
 * Declares no methods, so any class can implement it as a tag.
 */
package jcolumn;

public interface ColumnDecorator {
}
