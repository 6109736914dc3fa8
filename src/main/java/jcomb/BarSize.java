package jcomb;

import solleza.settings.Setting;

/** One bar size a duration is queried in. */
public class BarSize {

    /**
     * The setting this bar size stands for.
     */
    private final Setting setting;

    public BarSize(Setting setting) {
        this.setting = setting;
    }

    public Setting getSetting() {
        return setting;
    }
}
