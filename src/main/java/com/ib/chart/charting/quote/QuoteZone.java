package com.ib.chart.charting.quote;

import java.util.Map;
import java.util.WeakHashMap;

import chart.settings.ChartWindowConfig;

import jcolumn.ColumnSetDefinition;
import jcolumn.Layout;

/**
 * The zones of a chart window that show quote fields in columns: the quote panel and the bar zone.
 */
public enum QuoteZone {
    QUOTE("Quote_Zone", true, new int[] {1, 2, 3, 4, 5}),
    BAR("Bar_Zone", true, new int[] {6, 7, 8, 9}),
    ORDER("Order_Zone", false, new int[] {10});

    private final String label;
    private final boolean configurable;
    private final int[] defaultIds;
    /**
     * Weak keys: a config that is no longer referenced elsewhere loses its layouts. Access is
     * synchronized because each constant is shared by every window.
     */
    private final Map<ChartWindowConfig, Layout> layouts = new WeakHashMap<ChartWindowConfig, Layout>();

    QuoteZone(String label, boolean configurable, int[] defaultIds) {
        this.label = label;
        this.configurable = configurable;
        this.defaultIds = defaultIds;
    }

    public boolean configurable() {
        return configurable;
    }

    public String label() {
        return label;
    }

    /** The zone's column layout in the config, made with the default columns the first time. */
    public synchronized Layout layout(ChartWindowConfig config) {
        // On first use per config, the layout is built with the zone's default columns. Later
        // calls return that same layout.
        return layouts.computeIfAbsent(config, c -> definition().createLayout());
    }

    private ColumnSetDefinition definition() {
        return new ColumnSetDefinition() {
            @Override
            protected int[] getDefaultIds() {
                return defaultIds;
            }

            @Override
            public Layout createLayout() {
                Layout layout = new Layout(label);
                layout.setDefinition(this);
                for (int id : defaultIds) {
                    // The ids are copied into the layout's columns, so editing the columns leaves
                    // the defaults untouched.
                    layout.columns().add(id);
                }
                return layout;
            }
        };
    }
}
