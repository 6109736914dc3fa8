/*
 * One shared instance answers whether an order can take a delta hedge, judged by its instrument's
 * item type.
 */
package feature.hedging;

import jclient.Order;

import jfix.ItemType;

/**
 * Attaching a delta hedge: offered for option orders.
 */
public final class AttachDeltaHedgeAction {

    public static final AttachDeltaHedgeAction INSTANCE = new AttachDeltaHedgeAction();

    private AttachDeltaHedgeAction() {
    }

    public boolean isApplicable(Order order) {
        // A null order or a null instrument yields false instead of throwing.
        return order != null && order.getInstrument() != null && order.getInstrument().getItemType() == ItemType.OPTION;
    }
}
