package veldaren.wintab.grid;

import veldaren.wintab.WintabTab;

/**
 * Visits the tabs of a grid.
 */
public interface TabVisitor {

    /**
     * Gets one tab of the grid at a time.
     */
    void visit(WintabTab tab);
}
