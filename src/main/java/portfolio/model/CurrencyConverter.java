package portfolio.model;

import jclient.ClientContext;

/**
 * Rates from a currency to the base currency.
 */
class CurrencyConverter {

    static double getRate(String currency) {
        // The rate is read from the account context on each call; nothing is cached.
        return ClientContext.getInstance().getAccountContext().getExchangeRate(currency);
    }
}
