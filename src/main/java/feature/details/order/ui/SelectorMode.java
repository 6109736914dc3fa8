package feature.details.order.ui;

/**
 * What an order details panel selects: the contract (standard) or the order's conditions.
 */
public enum SelectorMode {
    /**
     * Fixed per panel: SelectorPanelBase takes it in its constructor and never changes it.
     */
    STANDARD,
    CONDITIONAL
}
