/*
 * Maps each SummaryChartEvent.Type ordinal to a switch case number: DATA is 1, STATUS 2, LAYOUT 3,
 * and any other type stays 0.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.SummaryChartEvent;

/**
 * Case numbers of the chart model's event types.
 */
final class SummaryEventSwitchMap {

    static final int[] TYPES = new int[SummaryChartEvent.Type.values().length];

    static {
        TYPES[SummaryChartEvent.Type.DATA.ordinal()] = 1;
        TYPES[SummaryChartEvent.Type.STATUS.ordinal()] = 2;
        TYPES[SummaryChartEvent.Type.LAYOUT.ordinal()] = 3;
    }

    private SummaryEventSwitchMap() {
    }
}
