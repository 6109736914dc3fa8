package trader.order;

/**
 * The size of an order and its unit.
 */
public class OrderSize {

    private double amount;
    /**
     * Shares until set; the amount starts at 0.
     */
    private Unit unit = Unit.SHARES;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }
}
