package feature.details.order.ui;

/**
 * Holds order detail items and is told when one changes.
 */
public interface ItemContainer {

    /**
     * Receives the item itself, not its entry or model.
     */
    void onItemChanged(OrderContext item);
}
