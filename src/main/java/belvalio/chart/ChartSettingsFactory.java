package belvalio.chart;

import chart.settings.ChartWindowConfig;

import jclient.Instrument;

import solleza.settings.PriceSources;
import solleza.settings.SettingsRegistry;

/** Makes the settings of a new chart from the chart window config. */
public class ChartSettingsFactory {

    /**
     * Settings with the window config only: no graphs and no new id.
     */
    public static TwsChartSettings create(ChartWindowConfig config) {
        TwsChartSettings settings = new TwsChartSettings();
        settings.setWindowConfig(config);
        return settings;
    }

    /** A new chart of the instrument: its trades in the default bar size over the config's period. */
    public static TwsChartSettings create(ChartWindowConfig config, Instrument instrument) {
        TwsChartSettings settings = create(config);
        // One main graph of the instrument, with the default price source and the default step.
        settings.addGraphs(java.util.Collections.singletonList(new TwsGraphSettings(instrument, PriceSources.DEFAULT,
            SettingsRegistry.getDefault())));
        // The id is assigned only after the graph has been added.
        settings.assignNewId();
        return settings;
    }
}
