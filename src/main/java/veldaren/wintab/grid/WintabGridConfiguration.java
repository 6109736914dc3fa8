/*
 * Holds a grid's layout numbers, its cells and its change listeners, and serves as its own model
 * because getModel returns this object. Setters only store values; nothing is told until refresh
 * sends one ChangeEvent, with this object as its source, to each listener. getId draws only on the
 * title and each cell's type and name, so two grids with different gaps or constraints can share
 * an id.
 */
package veldaren.wintab.grid;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.layout.GridCellCollection;

/**
 * A grid layout: gaps, heights, padding and border, its rows and columns and its cells. It is
 * its own model; refresh tells its listeners (the grid views) to rebuild.
 */
public class WintabGridConfiguration implements GridConfig {

    private String title;
    private int rowGap;
    private int columnGap;
    private int rowHeight;
    private int cellPadding;
    private int cellSpacing;
    private int borderWidth;
    private int borderGap;
    private GridCellCollection gridCells;
    /**
     * Starts as an empty collection, so getId and callers of getCells see zero cells, not null,
     * until setCells replaces it.
     */
    private WintabGridCellCollection cells = new WintabGridCellCollection();
    /**
     * Marked transient, so serialization skips the listeners.
     */
    private final transient List<ChangeListener> listeners = new ArrayList<ChangeListener>();

    /** Equal for grids of the same title and the same cells. */
    @Override
    public int getId() {
        // Cells count in order: a cell of type Chart named Main adds the string Chart/Main.
        // Swapping two cells or renaming one gives a different list and, most likely, a different
        // hash.
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < cells.size(); i++) {
            names.add(cells.get(i).getTypeName() + "/" + cells.get(i).getName());
        }
        return Objects.hash(title, names);
    }

    @Override
    public WintabGridModel getModel() {
        return this;
    }

    @Override
    public void refresh() {
        ChangeEvent e = new ChangeEvent(this);
        // Iterates over a copy so that a listener can add or remove listeners inside stateChanged
        // without a ConcurrentModificationException.
        for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
            listener.stateChanged(e);
        }
    }

    @Override
    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRowGap() {
        return rowGap;
    }

    public void setRowGap(int rowGap) {
        this.rowGap = rowGap;
    }

    public int getColumnGap() {
        return columnGap;
    }

    public void setColumnGap(int columnGap) {
        this.columnGap = columnGap;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    public int getCellPadding() {
        return cellPadding;
    }

    public void setCellPadding(int cellPadding) {
        this.cellPadding = cellPadding;
    }

    public int getCellSpacing() {
        return cellSpacing;
    }

    public void setCellSpacing(int cellSpacing) {
        this.cellSpacing = cellSpacing;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getBorderGap() {
        return borderGap;
    }

    public void setBorderGap(int borderGap) {
        this.borderGap = borderGap;
    }

    @Override
    public GridCellCollection getGridCells() {
        return gridCells;
    }

    public void setGridCells(GridCellCollection gridCells) {
        this.gridCells = gridCells;
    }

    @Override
    public WintabGridCellCollection getCells() {
        return cells;
    }

    public void setCells(WintabGridCellCollection cells) {
        this.cells = cells;
    }
}
