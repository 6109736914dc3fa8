package jhotkey;

/**
 * Creates a buy order.
 */
public class BuyAction extends CreateOrderAction {

    public BuyAction() {
        // '1' is the buy code of Sides.BUY; the name also serves as the icon name.
        super("Buy", '1');
    }
}
