package jclient;

/**
 * What the signed-in user may do: trade, or only see financial data.
 */
public enum ApplicationMode {
    TRADING,
    /**
     * Data-only mode, which getApplicationMode gives when the login may not trade.
     */
    FINANCIAL_DATA
}
