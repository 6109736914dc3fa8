/*
 * Mutable state of one order entry's delivery confirmation, read and updated by the delivery
 * control.
 */
package trader.order.confirm;

/**
 * The delivery confirmation of an order entry: the limit confirmed and the quantities asked.
 */
public class ConfirmHolder {

    /**
     * Null until a delivery is first confirmed; the dialog is not shown again while its quantity
     * covers the one wanted.
     */
    private ConfirmLimit limit;
    private int usedQuantity;
    private int requestedQuantity;

    public ConfirmLimit getLimit() {
        return limit;
    }

    public void setLimit(ConfirmLimit limit) {
        this.limit = limit;
    }

    public int getUsedQuantity() {
        return usedQuantity;
    }

    public void setUsedQuantity(int usedQuantity) {
        this.usedQuantity = usedQuantity;
    }

    public int getRequestedQuantity() {
        return requestedQuantity;
    }

    public void setRequestedQuantity(int requestedQuantity) {
        this.requestedQuantity = requestedQuantity;
    }
}
