/*
 * Fix tag AUC with long name Auction, and isAuction answers true.
 */
package syvivio;

/**
 * The Auction order type.
 */
public class AuctionOrderType extends NamedOrderType {

    public AuctionOrderType() {
        super("AUC", "Auction");
    }

    @Override
    public boolean isAuction() {
        return true;
    }
}
