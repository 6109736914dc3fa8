package portfolio.model;

import jclient.Order;

/**
 * Maps an order to its Character side for use as the map key; orders without quantity map to null.
 */
final class SideKey implements OrderKeyExtractor<Character> {
    SideKey() {
    }

    /**
     * A null key marks an order with zero quantity; otherwise the key is the side character.
     */
    @Override
    public Character key(Order order) {
        int value = order.getQuantity();
        if (InvestmentPlanner.sentinel == 0) {
            if (value == 0) {
                return null;
            }
            value = order.getSide();
        }
        return Character.valueOf((char) value);
    }
}
