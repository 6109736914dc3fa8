package trader.order;

/**
 * Where an order stands: created but not sent, working, filled, cancelled or rejected.
 */
public enum OrderStatus {
    Created, Submitted, Filled, Cancelled, Rejected;

    /**
     * Matches names exactly, case included; null or an unknown name gives Submitted.
     */
    public static OrderStatus of(String status) {
        for (OrderStatus s : values()) {
            if (s.name().equals(status)) {
                return s;
            }
        }
        return Submitted;
    }
}
