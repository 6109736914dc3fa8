package com.ib.chart;

import belvalio.chart.SharedAnnotationMap;
import belvalio.chart.SharedMarkerMap;

import chart.settings.ChartWindowConfig;

/**
 * What all chart windows share: the chart window config and the drawings shared between charts.
 * It is its own settings holder ({@link #getSettings()}).
 */
public class ChartServices {

    /**
     * Not final, because setChartWindowConfig can replace it. The settings panel supplier reads
     * this field when it runs, so it gets the config current at that moment.
     */
    private ChartWindowConfig chartWindowConfig = new ChartWindowConfig();
    private final SharedMarkerMap sharedMarkers = new SharedMarkerMap();
    private final SharedAnnotationMap sharedAnnotations = new SharedAnnotationMap();

    public ChartServices() {
        trader.configuration.data.AbstractConfiguration.current().navigator().register("Time-Sales",
            feature.configure.plugins.generic.PluginNodes.SETTINGS,
            () -> new chart.settings.ChartSettingsPanel(chartWindowConfig));
    }

    public ChartServices getSettings() {
        return this;
    }

    public ChartWindowConfig getChartWindowConfig() {
        return chartWindowConfig;
    }

    public void setChartWindowConfig(ChartWindowConfig config) {
        chartWindowConfig = config;
    }

    public SharedMarkerMap getSharedMarkers() {
        return sharedMarkers;
    }

    public SharedAnnotationMap getSharedAnnotations() {
        return sharedAnnotations;
    }

    private final com.ib.chart.selection.SelectFromChartMode selectionHandler =
        new com.ib.chart.selection.SelectFromChartMode();

    /** Lets windows pick a time from a click on a chart. */
    public jclient.ChartSelectionHandler getSelectionHandler() {
        return selectionHandler;
    }
}
