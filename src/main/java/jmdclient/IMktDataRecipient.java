package jmdclient;

/**
 * Receives market data from a data source.
 */
public interface IMktDataRecipient {

    /**
     * Where the market data comes from.
     */
    enum DataSource {
        /**
         * Renaming a constant changes its name() and breaks valueOf with the old name.
         */
        IB, ESIGNAL
    }
}
