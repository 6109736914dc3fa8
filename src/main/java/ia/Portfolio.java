package ia;

import jclient.Instrument;

import standin.AccountServer;

/**
 * The session's positions, as the account server holds them, by contract id.
 */
public class Portfolio {

    private final PortfolioCalculator calculator = new PortfolioCalculator(this);

    /** The position in the contract over all accounts; null when no account holds it. */
    public PortfolioEntry getEntry(Object conid) {
        AccountServer server = AccountServer.getInstance();
        double quantity = 0;
        boolean held = false;
        for (String account : server.getAccounts()) {
            for (AccountServer.Holding holding : server.getHoldings(account)) {
                if (conid instanceof Integer && holding.conid == (Integer) conid) {
                    quantity += holding.quantity;
                    held = true;
                }
            }
        }
        // Null only when nothing matched. Holdings of +100 and -100 in two accounts still give an
        // entry with quantity 0.
        return held ? new PortfolioEntry(quantity) : null;
    }

    public PortfolioCalculator getCalculator() {
        return calculator;
    }

    /** The portfolio of the session. */
    public static Portfolio of(Instrument instrument) {
        // Every call builds a new Portfolio, and all of them read the same account server.
        return new Portfolio();
    }
}
