package trader.order.entry.scale;

/**
 * Where a change of the scale values came from.
 */
public enum OriginOfChange {
    /**
     * ScalePanel's own field listeners pass TYPING.
     */
    TYPING, DRAGGING_ON_CHART
}
