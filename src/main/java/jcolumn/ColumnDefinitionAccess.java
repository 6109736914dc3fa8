/*
 * An empty class with only the default constructor and no members.
 */
package jcolumn;

public class ColumnDefinitionAccess {
}
