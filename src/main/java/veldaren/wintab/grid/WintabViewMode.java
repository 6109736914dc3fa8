/*
 * Lists the view modes of a grid; COMPACT is the only one declared.
 */
package veldaren.wintab.grid;

public enum WintabViewMode {
    COMPACT;
}
