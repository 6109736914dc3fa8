package trader.order;

/**
 * What made an order.
 */
public enum OrderSource {
    TICKET, ATTACHED, HOTKEY
}
