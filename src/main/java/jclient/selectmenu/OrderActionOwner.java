package jclient.selectmenu;

import jfix.ItemType;

import jsecdef.ActionOwner;

/**
 * An owner that places orders itself, such as an order ticket.
 */
public interface OrderActionOwner extends ActionOwner {

    /**
     * Receives the order's fields as separate values.
     */
    void placeOrder(String symbol, String exchange, String account, int quantity, ItemType type, boolean transmit);
}
