/*
 * Toggle option backed by a window flag in ChartWindowConfig: reads and writes go through the
 * config's static accessors, and applying writes the flag into the order-label setting of the
 * given chart settings.
 */
package chart.settings;

import belvalio.chart.TwsChartSettings;

class WindowFlagSetting extends SettingOption {
    final ChartWindowConfig config;

    WindowFlagSetting(ChartWindowConfig config) {
        this.config = config;
    }

    @Override
    public void setValue(boolean enabled) {
        ChartWindowConfig.setWindowFlag(this.config, enabled);
    }

    @Override
    public boolean getValue() {
        return ChartWindowConfig.getWindowFlag(this.config);
    }

    @Override
    public void applyTo(TwsChartSettings settings) {
        // Example: with the flag on and controlFlag zero, order labels are disabled; with a
        // nonzero controlFlag the value passes through unchanged.
        boolean enabled = getValue();
        if (ChartWindowConfig.controlFlag == 0) {
            // the order label setting is the inverse of this flag
            enabled = !enabled;
        }
        settings.setEnableOrderLabel(enabled);
    }
}
