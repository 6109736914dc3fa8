package jclient.record;

/**
 * A market data record as one row reads it, by its key.
 */
public interface QuoteRecord extends MarketRecord {

    /**
     * The key the row finds this record by.
     */
    Object getKey();
}
