package veldaren.wintab.grid;

import jutils.ArString;
import trader.common.tag.Tag;
import veldaren.layout.GridCellConstraints;

/**
 * One cell of a grid: its title, the type of tab it shows (made by the tab factory of that type
 * name), its name, its symbols or nested grid, its info text and its place.
 */
public interface IWintabGridCellConfiguration {

    /**
     * Shown as the cell's heading.
     */
    Tag getTitle();

    /**
     * Picks the tab factory that builds the cell's tab; also part of the grid id and the content
     * key.
     */
    String getTypeName();

    String getName();

    ArString getSymbols();

    /**
     * Null for a cell that shows a tab rather than a grid.
     */
    WintabGridConfiguration getNestedGrid();

    Tag getInfo();

    GridCellConstraints getConstraints();

    /**
     * The place is the only part of a cell that can change after it is made.
     */
    void setConstraints(GridCellConstraints constraints);
}
