package trader.order.proc;

/**
 * Handles an order handed over by a view (the inline toolbar's preview).
 */
public interface OrderListener extends OrderData {
}
