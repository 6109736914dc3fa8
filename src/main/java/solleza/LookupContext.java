package solleza;

/** What a chart's contract is looked up for: the chart's display or trading from it. */
public enum LookupContext {
    /**
     * Says whether the contract is looked up for showing or for trading.
     */
    DISPLAY, TRADING
}
