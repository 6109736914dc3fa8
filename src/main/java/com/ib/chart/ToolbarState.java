package com.ib.chart;

import java.util.List;

import chart.settings.ToolbarEntry;

/** Which toolbar a chart window shows: the shared one, or a restricted one of its own. */
public class ToolbarState {

    private final List<ToolbarEntry> items;
    private final boolean restricted;

    /**
     * The list is kept as given, not copied.
     */
    public ToolbarState(List<ToolbarEntry> items, boolean restricted) {
        this.items = items;
        this.restricted = restricted;
    }

    /**
     * Always the opposite of isRestricted.
     */
    public boolean appliesToAll() {
        return !restricted;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public List<ToolbarEntry> items() {
        return items;
    }
}
