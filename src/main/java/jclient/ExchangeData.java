package jclient;

import feature.exchangegroup.ExchangeGroups;

import jfix.ItemType;

/**
 * What the client knows of the exchanges: the SMART groups, and how contracts are built.
 */
public class ExchangeData {

    private final ExchangeGroups exchangeGroups = new ExchangeGroups();

    public ExchangeGroups getExchangeGroups() {
        return exchangeGroups;
    }

    /**
     * Returns this same object, which builds the contracts.
     */
    public ExchangeData getContractBuilder() {
        return this;
    }

    /** A contract of the symbol on the exchange. */
    public Instrument build(String exchange, String symbol, ItemType type, String currency) {
        // The argument order differs from the constructor's; a null currency becomes USD.
        return new Instrument(symbol, type, exchange, currency == null ? "USD" : currency);
    }
}
