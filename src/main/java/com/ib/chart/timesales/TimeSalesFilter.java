package com.ib.chart.timesales;

import jtable.basic.RowCell;

/**
 * Picks Time & Sales rows and writes a value into them; implementations name the pair
 * accept/apply or matches/populate (each calls the other unless overridden).
 */
public interface TimeSalesFilter {

    /**
     * Each default calls its partner. An implementation must override accept or matches, and apply
     * or populate, or the call recurses until StackOverflowError.
     */
    default boolean accept(TimeSalesBase item) {
        return matches(item);
    }

    default boolean matches(TimeSalesBase item) {
        return accept(item);
    }

    default boolean apply(RowCell row, TimeSalesBase item, Object value) {
        return populate(row, item, value);
    }

    default boolean populate(RowCell row, TimeSalesBase item, Object value) {
        return apply(row, item, value);
    }
}
