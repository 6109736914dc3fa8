/*
 * Has no members, so implementing classes take on nothing to write.
 */
package jcolumn;

public interface PositionRowColumn {
}
