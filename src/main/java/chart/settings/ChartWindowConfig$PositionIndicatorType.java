package chart.settings;

/** How a chart shows the position held. */
public enum ChartWindowConfig$PositionIndicatorType {
    /**
     * Declaration order fixes each constant's ordinal, so only appending keeps the existing
     * ordinals.
     */
    NONE, LINE, LABEL
}
