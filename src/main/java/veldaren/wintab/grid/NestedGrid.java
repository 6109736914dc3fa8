package veldaren.wintab.grid;

/**
 * The panel of a cell that holds a grid of its own.
 */
public interface NestedGrid {
}
