package feature.details.common;

import jclient.Order;

/**
 * Where a hedge order stands: none, waiting to be sent, sent.
 */
public enum HedgeState {
    NONE, PENDING, SUBMITTED;

    public static HedgeState of(Order order) {
        if (order.getHedgeType() == null) {
            return NONE;
        }
        // A null state counts as pending, as does any state not yet submitted.
        return order.getState() != null && order.getState().isSubmitted() ? SUBMITTED : PENDING;
    }
}
