package trader.order.confirm;

/**
 * A quantity the user confirmed physical delivery for, on one contract (by key).
 */
public class ConfirmLimit {

    private final String key;
    private final int usedQuantity;
    private final int requestedQuantity;

    /** used: what the account already holds for delivery; requested: the order's quantity. */
    public ConfirmLimit(String key, int usedQuantity, int requestedQuantity) {
        this.key = key;
        this.usedQuantity = usedQuantity;
        this.requestedQuantity = requestedQuantity;
    }

    public String getKey() {
        return key;
    }

    /** The whole quantity delivered when the order fills: held plus ordered. */
    public int getQuantity() {
        // E.g. 300 held and 200 ordered ask delivery of 500. The int sum wraps past
        // Integer.MAX_VALUE.
        return usedQuantity + requestedQuantity;
    }
}
