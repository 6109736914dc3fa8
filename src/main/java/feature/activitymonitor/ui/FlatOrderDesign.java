package feature.activitymonitor.ui;

import jclient.Order;
import jclient.OrderEntry;

/**
 * One row of an attached-order design: the row and whether it is shown.
 */
public class FlatOrderDesign {

    private final OrderEntry entry;
    private final boolean visible;

    public FlatOrderDesign(OrderEntry entry, boolean visible) {
        this.entry = entry;
        // addDesign always sets this to true.
        this.visible = visible;
    }

    public OrderEntry getEntry() {
        return entry;
    }

    public boolean isVisible() {
        return visible;
    }

    public Order getOrder() {
        // Needs a non-null entry.
        return entry.getOrder();
    }
}
