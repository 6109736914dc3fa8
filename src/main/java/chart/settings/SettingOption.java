package chart.settings;

import belvalio.chart.TwsChartSettings;

/** A chart option that can be switched on and off and applied to a chart. */
public abstract class SettingOption {

    /** The option for unknown keys: always off, applies nothing. */
    public static final SettingOption NONE = new SettingOption() {
        // setValue is ignored, so getValue stays false whatever is set, and applyTo leaves the
        // settings untouched.
        @Override
        public void setValue(boolean enabled) {
        }

        @Override
        public boolean getValue() {
            return false;
        }

        @Override
        public void applyTo(TwsChartSettings settings) {
        }
    };

    public abstract void setValue(boolean enabled);

    public abstract boolean getValue();

    public abstract void applyTo(TwsChartSettings settings);
}
