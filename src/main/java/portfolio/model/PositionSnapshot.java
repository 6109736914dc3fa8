package portfolio.model;

/**
 * A cash holding of a model sub-account: currency and amount.
 */
public class PositionSnapshot {
    private final String key;
    private final double quantity;

    public PositionSnapshot(String key, double quantity) {
        this.key = key;
        this.quantity = quantity;
    }

    static String keyOf(PositionSnapshot snapshot) {
        return snapshot.key;
    }

    static double quantityOf(PositionSnapshot snapshot) {
        return snapshot.quantity;
    }
}
