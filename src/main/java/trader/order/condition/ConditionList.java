package trader.order.condition;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions of an order, and whether meeting them cancels the order instead of sending it.
 */
public class ConditionList {

    /**
     * One list for the object's life; callers edit the returned list directly.
     */
    private final List<OrderCondition> conditions = new ArrayList<>();
    /**
     * False by default, so met conditions send the order.
     */
    private boolean cancelOrder;

    public List<OrderCondition> getConditions() {
        return conditions;
    }

    public boolean isCancelOrder() {
        return cancelOrder;
    }

    public void setCancelOrder(boolean cancelOrder) {
        this.cancelOrder = cancelOrder;
    }
}
