package veldaren.wintab.grid;

import javax.swing.event.ChangeListener;

import veldaren.layout.GridCellCollection;

/**
 * The cells of a grid and its rows and columns; refresh tells the grid's views to rebuild.
 */
public interface WintabGridModel {

    /**
     * The cells in their grid order.
     */
    WintabGridCellCollection getCells();

    GridCellCollection getGridCells();

    /**
     * Tells the listeners to rebuild from the current cells.
     */
    void refresh();

    void addChangeListener(ChangeListener listener);

    void removeChangeListener(ChangeListener listener);
}
