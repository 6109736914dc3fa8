package jbasket;

import jclient.Order;

/**
 * An order of a spread basket, of which the user gives the percentage to trade.
 */
public class SpreadOrder extends Order {

    /**
     * Starts at 1, so an order whose percentage is never set trades the whole quantity.
     */
    private double percentage = 1;

    /** The fraction of the basket's quantity this order trades, 1 for all of it. */
    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }
}
