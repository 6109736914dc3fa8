package com.ib.chart.gui;

import java.awt.Color;

import chart.settings.ChartWindowConfig;

/** The colours a chart is drawn in. */
public class ChartAppearance {

    private final Color background;
    private final Color grid;

    public ChartAppearance(Color background, Color grid) {
        this.background = background;
        this.grid = grid;
    }

    /** The appearance the chart window config's colours give. */
    public static ChartAppearance of(ChartWindowConfig config) {
        // The colours are read when this is called. A later colour change needs a new appearance
        // applied.
        return new ChartAppearance(config.colorSettings().background().getColor(),
            config.colorSettings().grid().getColor());
    }

    public Color getBackground() {
        return background;
    }

    public Color getGrid() {
        return grid;
    }
}
