/*
 * Per-window action that applies one shared chart settings object to each chart window, skipping
 * hidden ones while ChartWindowConfig.controlFlag is zero.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

import belvalio.chart.TwsChartSettings;

final class VisibleWindowSettingsApplier extends WindowAction {
    final TwsChartSettings settings;

    VisibleWindowSettingsApplier(TwsChartSettings settings) {
        this.settings = settings;
    }

    @Override
    public void perform(ChartWindow window) {
        if (ChartWindowConfig.controlFlag == 0 && !window.isVisible()) {
            return;
        }

        window.applySettings(this.settings);
    }
}
