/*
 * Wraps a found instrument as a search result with an int id fixed at construction. Type, exchange
 * and details are read from the instrument on every call, so they follow the instrument rather
 * than a copy.
 */
package jsecdef;

import jclient.Instrument;

import jfix.ItemType;

/**
 * One contract a search found: its instrument, with the exchange it is listed on.
 */
public class ContractDescription implements SearchResult {

    private final Instrument instrument;
    private final int id;

    public ContractDescription(Instrument instrument, int id) {
        this.instrument = instrument;
        this.id = id;
    }

    @Override
    public ItemType getType() {
        return instrument.getItemType();
    }

    @Override
    public String getExchange() {
        return instrument.getExchange();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Instrument getDetails() {
        return instrument;
    }

    @Override
    public String toString() {
        // Joins symbol, type and exchange with a space and " @" before the exchange.
        return instrument.getSymbol() + " " + getType() + " @" + getExchange();
    }
}
