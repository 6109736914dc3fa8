package jalrotor.trading;

/**
 * The values the Available for Trading panel shows, by account value tag.
 */
public class TradingPanelConfig {
    private final String[] tags = {"AvailableFunds", "ExcessLiquidity", "BuyingPower", "SMA", "Leverage"};

    /**
     * Returns the array itself, in column order; writing to it changes the columns.
     */
    public String[] getTags() {
        return tags;
    }
}
