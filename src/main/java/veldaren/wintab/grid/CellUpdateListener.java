package veldaren.wintab.grid;

import veldaren.wintab.CellUpdate;

/**
 * Visits the content of each cell of a grid.
 */
public interface CellUpdateListener {

    void onCellUpdate(CellUpdate cellUpdate);
}
