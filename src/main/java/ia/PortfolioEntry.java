package ia;

/**
 * A position of the portfolio: its quantity.
 */
public class PortfolioEntry {

    /**
     * PortfolioEntry.java
     */
    private final double quantity;

    public PortfolioEntry(double quantity) {
        this.quantity = quantity;
    }

    public double getQuantity() {
        return quantity;
    }
}
