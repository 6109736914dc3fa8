package trader.order;

public enum OrderKind {
    RESTRICTED, SHORT_SALE, LIMITED, STANDARD;

    /** A standard order on an option may be entered as a volatility order. */
    public static boolean isEligible(jclient.Order order) {
        // A missing contract, or any kind but STANDARD, makes the order ineligible.
        return order.getKind() == STANDARD && order.getInstrument() != null
                && order.getInstrument().getItemType() == jfix.ItemType.OPTION;
    }
}
