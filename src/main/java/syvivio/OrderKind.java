package syvivio;

import jclient.Order;

/**
 * The kind of an order as the flow line shows it, from its order type.
 */
public enum OrderKind {
    MARKET, LIMIT, STOP, STOP_LIMIT, TRAILING, PEG_MARKET, PEG_MIDPOINT, RELATIVE, ICEBERG, HIDDEN, OTHER;

    public static OrderKind of(OrderType type) {
        // A missing type maps to OTHER rather than failing.
        if (type == null) {
            return OTHER;
        }
        // These checks compare by identity, so only the shared OrderType constants match.
        if (type == OrderType.LIMIT) {
            return LIMIT;
        }
        if (type == OrderType.STOP) {
            return STOP;
        }
        if (type == OrderType.STOP_LIMIT) {
            return STOP_LIMIT;
        }
        if (type == OrderType.TRAILING_STOP) {
            return TRAILING;
        }
        if (type == OrderType.PEG_MARKET) {
            return PEG_MARKET;
        }
        if (type == OrderType.PEG_MIDPOINT) {
            return PEG_MIDPOINT;
        }
        if (type == OrderType.RELATIVE) {
            return RELATIVE;
        }
        if (type == OrderType.ICEBERG) {
            return ICEBERG;
        }
        if (type == OrderType.HIDDEN) {
            return HIDDEN;
        }
        // Market is checked last; every type not listed becomes OTHER.
        return type == OrderType.MARKET ? MARKET : OTHER;
    }

    /** Kinds whose price is set apart from the limit (stop, peg, offset or display size). */
    public boolean isPrimaryPeg() {
        // Every kind except MARKET, LIMIT and OTHER counts here.
        return this == STOP || this == STOP_LIMIT || this == TRAILING || this == PEG_MARKET || this == PEG_MIDPOINT
                || this == RELATIVE || this == ICEBERG || this == HIDDEN;
    }

    /** Kinds that wait for a trigger price. */
    public boolean isStopTrigger() {
        // Narrower than the order types' own check: STOP_LIMIT does not count here.
        return this == STOP || this == TRAILING;
    }

    /** Kinds that show their working price as the order's status. */
    public boolean hasStatus(Order order) {
        return this == LIMIT || this == STOP_LIMIT || this == PEG_MIDPOINT || this == RELATIVE;
    }
}
