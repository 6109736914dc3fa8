/*
 * Describes an instrument behind portfolio rows. Its conid, symbol and type are fixed at
 * construction, while the description, option terms, prices and price format are filled in later
 * through setters. Last price and change start at Double.MAX_VALUE, meaning not yet known, until
 * setPrices is called. Liquidation is tracked under the conid as a string.
 */
package jalrotor.portfolio;

import feature.market.ConvertiblePriceFormat;

import jfix.ItemType;

/**
 * The contract of a portfolio position: symbol, description, prices, option terms and group.
 */
public class PositionContract {

    /** Contracts marked together (a combination's legs). */
    public static class Group {
        private boolean marked;

        public boolean isMarked() {
            return marked;
        }

        public void setMarked(boolean marked) {
            this.marked = marked;
        }
    }

    private final int conid;
    private final String symbol;
    private final ItemType type;
    /**
     * There is no setter, so each contract keeps the Group created here.
     */
    private final Group group = new Group();
    private String description;
    private String expiry;
    private String right;
    private double strike;
    /**
     * Both prices read Double.MAX_VALUE until setPrices is called.
     */
    private double lastPrice = Double.MAX_VALUE;
    private double change = Double.MAX_VALUE;
    /**
     * Plain format with argument 1 until setPriceFormat replaces it.
     */
    private ConvertiblePriceFormat priceFormat = new ConvertiblePriceFormat(ConvertiblePriceFormat.Kind.PLAIN, 1);

    public PositionContract(int conid, String symbol, ItemType type) {
        this.conid = conid;
        this.symbol = symbol;
        this.type = type;
    }

    public int getConid() {
        return conid;
    }

    public String getSymbol() {
        return symbol;
    }

    public ItemType getType() {
        return type;
    }

    /** The position key liquidation is tracked under. */
    public String getKey() {
        // A conid of 12345 gives the key "12345", which the table's "Liquidating" column looks up.
        return String.valueOf(conid);
    }

    public Group getGroup() {
        return group;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getRight() {
        return right;
    }

    public double getStrike() {
        return strike;
    }

    /**
     * Until this is called, expiry and right are null and strike is 0.
     */
    public void setOptionTerms(String expiry, String right, double strike) {
        this.expiry = expiry;
        this.right = right;
        this.strike = strike;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getChange() {
        return change;
    }

    /**
     * Set together, so the last price and change always come from the same update.
     */
    public void setPrices(double lastPrice, double change) {
        this.lastPrice = lastPrice;
        this.change = change;
    }

    public ConvertiblePriceFormat getPriceFormat() {
        return priceFormat;
    }

    public void setPriceFormat(ConvertiblePriceFormat priceFormat) {
        this.priceFormat = priceFormat;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
