package solleza;

import jhmds.data.Duration;

import solleza.settings.Setting;

/** Counts how many of its conditions a bar size meets (4 is all). */
interface SettingFilter {
    /**
     * Higher is better; counting stops at the first condition not met.
     */
    int getLevel(Setting setting, Duration size);
}
