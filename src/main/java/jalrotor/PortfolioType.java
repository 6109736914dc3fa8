package jalrotor;

/**
 * Kind of portfolio a table shows: the broker's own account positions, or an outside one.
 */
public enum PortfolioType {
    /**
     * The broker's own positions are IB; any outside portfolio is EXTERNAL.
     */
    IB, EXTERNAL
}
