package feature.details.order.ui;

/**
 * How order detail items are drawn: in full or compact (inline in a table row).
 */
public enum DisplayStyle {
    NORMAL,
    /**
     * Compact items get a font one point smaller; see OrderContext.applyStyle.
     */
    COMPACT
}
