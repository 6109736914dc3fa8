/*
 * Map of setting options by name that, while ChartWindowConfig.controlFlag is zero, turns a lookup
 * of a missing key into a logged warning and SettingOption.NONE.
 */
package chart.settings;

import java.util.HashMap;

import jutils.StringUtils;

class ToggleSettingMap extends HashMap<String, SettingOption> {
    final ChartWindowConfig config;
    
    ToggleSettingMap(ChartWindowConfig config) {
        this.config = config;
    }

    @Override
    public SettingOption get(Object key) {
        SettingOption result = super.get(key);
        if (ChartWindowConfig.controlFlag == 0 && result == null) {
            StringUtils.warn("Non-existent key: " + key);
            result = SettingOption.NONE;
        }
        return result;
    }
}
