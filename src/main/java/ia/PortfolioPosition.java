package ia;

/**
 * A held position: contract id, quantity, price, multiplier and market value.
 */
public class PortfolioPosition {
    private final int conid;
    private double quantity;
    private double price;
    /**
     * PortfolioPosition.java
     */
    private double multiplier = 1;

    public PortfolioPosition(int conid, double quantity, double price) {
        this.conid = conid;
        this.quantity = quantity;
        this.price = price;
    }

    public int getConid() {
        return conid;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** Sets how many units one contract stands for (an option's 100); 1 unless set. */
    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public double getMarketValue() {
        // For example, 3 contracts at 2.10 with multiplier 100 give 630. A negative quantity gives
        // a negative value.
        return quantity * price * multiplier;
    }
}
