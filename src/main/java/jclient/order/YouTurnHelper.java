package jclient.order;

/**
 * Tells whether an order turns a bracket's order around: attached to it, on the other side and
 * not a hedge.
 */
public class YouTurnHelper {

    private final jclient.Order bracket;

    public YouTurnHelper(jclient.Order bracket) {
        this.bracket = bracket;
    }

    public boolean matches(jclient.Order order) {
        // A null order never matches. The bracket is compared by identity, so only orders attached
        // to this very one count.
        return order != null && order.getParent() == bracket && order.getSide() != bracket.getSide()
                && !order.isHedgingOrder();
    }
}
