package trader.configuration.data;

/**
 * The window groups that have hotkeys of their own.
 */
public enum HotkeyGroup {
    /**
     * CHART is the only group with hotkeys of its own.
     */
    CHART
}
