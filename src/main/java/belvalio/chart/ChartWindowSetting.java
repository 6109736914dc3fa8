package belvalio.chart;

import mivalia.DontObfuscate;

/** One chart of a window as saved: its chart settings. */
public class ChartWindowSetting implements DontObfuscate {

    /**
     * Null until set, so a saved window setting may have no chart.
     */
    private TwsChartSettings m_chartSettings;

    public TwsChartSettings getChartSettings() {
        return m_chartSettings;
    }

    public void setChartSettings(TwsChartSettings chartSettings) {
        m_chartSettings = chartSettings;
    }
}
