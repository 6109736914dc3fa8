// Stands in for the maker's risk price-scan servers: closing scans (a contract's price at each
// underlying price shift of the request, from the price the AccountServer holds) and dynamic option
// scans (from the option's price and implied volatility and the underlying's price, with an
// at-the-money delta of one half and the gamma its volatility gives). Unknown contracts and options
// without a volatility or price are rejected.
package standin;

public class RiskServer {

    /** A scan: the prices at each shift, or the reason it was refused. */
    public static class Scan {
        public final int conid;
        public final double underlyingPrice;
        public final double[] prices;
        public final String rejection;

        Scan(int conid, double underlyingPrice, double[] prices, String rejection) {
            this.conid = conid;
            this.underlyingPrice = underlyingPrice;
            this.prices = prices;
            this.rejection = rejection;
        }
    }

    private static final RiskServer INSTANCE = new RiskServer();

    public static RiskServer getInstance() {
        return INSTANCE;
    }

    /** The contract's price moved by each relative shift. */
    public Scan closingScan(int conid, double[] shifts) {
        double price = AccountServer.getInstance().getPrice(conid);
        if (price == Double.MAX_VALUE) {
            return new Scan(conid, 0, null, "no price for contract " + conid);
        }
        double[] prices = new double[shifts.length];
        for (int i = 0; i < shifts.length; i++) {
            prices[i] = price * (1 + shifts[i]);
        }
        return new Scan(conid, price, prices, null);
    }

    /** An option's price at each relative shift of its underlying's price. */
    public Scan dynamicScan(int conid, double impliedVolatility, double price, double underlyingPrice, double[] shifts) {
        if (Double.isNaN(impliedVolatility) || impliedVolatility <= 0 || Double.isNaN(price)
                || Double.isNaN(underlyingPrice) || underlyingPrice <= 0) {
            return new Scan(conid, underlyingPrice, null, "missing volatility or price");
        }
        double gamma = 0.4 / (underlyingPrice * impliedVolatility);
        double[] prices = new double[shifts.length];
        for (int i = 0; i < shifts.length; i++) {
            double move = underlyingPrice * shifts[i];
            prices[i] = Math.max(0, price + 0.5 * move + 0.5 * gamma * move * move);
        }
        return new Scan(conid, underlyingPrice, prices, null);
    }
}
