package jclient;

/**
 * Told when orders change at the order server.
 */
public interface OrderChangeListener {

    /**
     * The order's status changed; active tells whether it is still working.
     */
    void onOrderStatus(Order order, boolean active);

    /**
     * Carries no active flag, unlike onOrderStatus.
     */
    void onOrderChanged(Order order);

    void onOrdersReset();
}
