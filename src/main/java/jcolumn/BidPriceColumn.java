/*
 * A market-data column headed "Bid Price"; the no-argument constructor fixes ids 7 and 1170, while
 * subclasses pass their own.
 */
package jcolumn;

public class BidPriceColumn extends VolatilitySensitiveTickerColumn {

    public BidPriceColumn() {
        this(7, 1170, TableKeys.MARKET_DATA);
    }

    protected BidPriceColumn(int id, int serverId, LocalizedKey key) {
        super(id, serverId, key);
        setHeaderText("Bid Price");
        setAlignment(4);
    }






}
