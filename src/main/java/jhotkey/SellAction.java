package jhotkey;

/**
 * Creates a sell order.
 */
public class SellAction extends CreateOrderAction {

    /**
     * Everything but the name "Sell" and '2' comes from CreateOrderAction.
     */
    public SellAction() {
        super("Sell", '2');
    }
}
