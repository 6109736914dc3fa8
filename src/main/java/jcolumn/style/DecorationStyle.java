/*
 * The styles a decoration can be drawn in; NORMAL is the only one.
 */
package jcolumn.style;

public enum DecorationStyle {
    NORMAL;
}
