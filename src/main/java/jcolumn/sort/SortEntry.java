package jcolumn.sort;

import jclient.popup.SortType;

import jcolumn.Column;

/**
 * The sort a row was given and the column it was sorted by.
 */
class SortEntry {

    private final SortType sortType;
    private final Column column;

    SortEntry(SortType sortType, Column column) {
        this.sortType = sortType;
        this.column = column;
    }

    /**
     * Static accessors for use inside the package; either value may be whatever the constructor
     * got.
     */
    static Column columnOf(SortEntry entry) {
        return entry.column;
    }

    static SortType sortTypeOf(SortEntry entry) {
        return entry.sortType;
    }
}
