/*
 * Four constants; their ordinals run from 0 to 3 in the order written.
 */
package jcolumn;

public enum AttachedMode {
    NONE, MIDDLE, BOTTOM, TOP;
}
