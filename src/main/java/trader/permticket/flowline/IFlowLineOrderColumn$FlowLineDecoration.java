package trader.permticket.flowline;

/**
 * The decoration of a flow line cell: none, or the arrow that opens its choices.
 */
public enum IFlowLineOrderColumn$FlowLineDecoration {
    /**
     * CHOICE_ARROW cells open their choices from an arrow; NONE cells show no arrow.
     */
    NONE, CHOICE_ARROW
}
