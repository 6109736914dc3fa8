/*
 * Builds the Time & Sales column sets as lists of column filters: each set gives its shown columns
 * and its hidden ones, and one shared helper turns both arrays into a single list.
 */
package chart.settings;

/** The Time & Sales column sets offered. */
class ColumnFilterDefaults {

    static ArColumnFilter defaultFilters() {
        return filters(new String[] {"Time", "Price", "Size"}, new String[] {"Exchange"});
    }

    static ArColumnFilter alternateFilters() {
        return filters(new String[] {"Time", "Price", "Size", "Exchange"}, new String[0]);
    }

    static ArColumnFilter extendedFilters() {
        return filters(new String[] {"Time", "Price", "Size", "Exchange", "Bid", "Ask"}, new String[0]);
    }

    /**
     * Shown filters come first and hidden ones after, each in array order; an empty array adds
     * nothing, so the alternate and extended sets hold no hidden entries.
     */
    private static ArColumnFilter filters(String[] shown, String[] hidden) {
        ArColumnFilter filters = new ArColumnFilter();
        for (String name : shown) {
            filters.add(new ColumnFilter(name, true));
        }
        for (String name : hidden) {
            filters.add(new ColumnFilter(name, false));
        }
        return filters;
    }
}
