/*
 * Restores the chart window from a saved window configuration. Contents that are not chart
 * contents, or that lack a setting, chart settings or a primary graph, are skipped. The window is
 * found or made only at the first usable chart, so a configuration with no usable chart opens
 * nothing, and the saved bounds are applied once. getOrCreate may reuse a chart window that is
 * already open.
 */
package com.ib.chart;

import belvalio.AbstractContent;
import belvalio.ChartWindowContent;
import belvalio.WindowConfiguration;
import belvalio.chart.TwsChartSettings;

import jclient.ClientContext;

import trader.common.WindowFactory;

/** Opens the chart window again with the charts the workspace saved. */
public class ChartWindowFactory extends WindowFactory {

    public ChartWindowFactory(ClientContext context) {
        super(context, ChartWindow.NAME);
    }

    @Override
    public void restore(WindowConfiguration configuration) {
        ChartWindow window = null;
        for (int i = 0; i < configuration.getContentCount(); i++) {
            AbstractContent content = configuration.getContent(i);
            if (content instanceof ChartWindowContent && ((ChartWindowContent) content).getSetting() != null) {
                TwsChartSettings settings = ((ChartWindowContent) content).getSetting().getChartSettings();
                if (settings != null && settings.getPrimaryGraph() != null) {
                    // Only the first usable chart gets or makes the window and sets its bounds.
                    if (window == null) {
                        window = ChartWindow.getOrCreate(getContext());
                        window.setBounds(configuration.getBounds());
                    }
                    // Each restored chart is bound to the shared chart window config currently in
                    // use before it is added.
                    settings.setWindowConfig(getContext().getChartServices().getChartWindowConfig());
                    window.addChart(settings);
                }
            }
        }
    }
}
