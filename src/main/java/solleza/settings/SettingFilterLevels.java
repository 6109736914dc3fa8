package solleza.settings;

/** Number of conditions a bar size must meet to be chosen. */
public class SettingFilterLevels {
    /**
     * Setting.getAllowedLevel gives this value, or one less for intraday sizes without a
     * connection.
     */
    public static final int MAX = 4;
}
