/*
 * Has no methods; implementing it only tags a class with this type.
 */
package jcolumn;

public interface ColorProhibitable {
}
