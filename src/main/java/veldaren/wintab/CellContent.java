package veldaren.wintab;

/**
 * The content shown in one cell of a grid.
 */
public interface CellContent {
}
