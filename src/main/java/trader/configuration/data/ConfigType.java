package trader.configuration.data;

/**
 * The kinds of trader configuration.
 */
public enum ConfigType {
    /**
     * This is the only type a TraderConfig can be given.
     */
    DAILY_LINEUP
}
