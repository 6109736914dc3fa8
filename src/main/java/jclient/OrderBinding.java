package jclient;

/**
 * Links a bound row to the row it belongs to.
 */
public class OrderBinding {

    private OrderEntry target;

    public OrderEntry getTarget() {
        return target;
    }

    /**
     * bind(null) unbinds the row, and isBound then returns false.
     */
    public void bind(OrderEntry target) {
        this.target = target;
    }

    public boolean isBound() {
        return target != null;
    }
}
