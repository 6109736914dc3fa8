/*
 * Holds one chart pane in the center of a BorderLayout panel; ChartWindow.getSelectedPane reads
 * the selected tab as this type and gets the pane back through getChartPanel.
 */
package com.ib.chart.charting.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import com.ib.chart.gui.ChartPane;

/**
 * The component a chart is shown in.
 */
public class ChartComponent extends JPanel {

    private final ChartPane chartPanel;

    public ChartComponent(ChartPane chartPanel) {
        super(new BorderLayout());
        this.chartPanel = chartPanel;
        add(chartPanel, BorderLayout.CENTER);
    }

    public ChartPane getChartPanel() {
        return chartPanel;
    }
}
