/*
 * Keeps the cells of one grid as an ordered list that WintabGridConfiguration holds and callers
 * read by index.
 */
package veldaren.wintab.grid;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a grid, in order.
 */
public class WintabGridCellCollection {

    private final List<IWintabGridCellConfiguration> cells;

    public WintabGridCellCollection() {
        cells = new ArrayList<IWintabGridCellConfiguration>();
    }

    /**
     * The capacity only presizes the list; the collection still grows past it.
     */
    public WintabGridCellCollection(int capacity) {
        cells = new ArrayList<IWintabGridCellConfiguration>(capacity);
    }

    public void addCell(IWintabGridCellConfiguration cell) {
        cells.add(cell);
    }

    public int size() {
        return cells.size();
    }

    /**
     * The index must run from 0 to size minus one, or the list throws.
     */
    public IWintabGridCellConfiguration get(int index) {
        return cells.get(index);
    }

    public void set(int index, IWintabGridCellConfiguration cell) {
        cells.set(index, cell);
    }
}
