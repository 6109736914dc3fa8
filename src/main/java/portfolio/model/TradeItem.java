package portfolio.model;

import jclient.Instrument;

/**
 * One planned trade of an account: the instrument, side and quantity.
 */
class TradeItem {
    final Instrument instrument;
    final char side;
    final int quantity;

    TradeItem(Instrument instrument, char side, int quantity) {
        this.instrument = instrument;
        this.side = side;
        this.quantity = quantity;
    }
}
