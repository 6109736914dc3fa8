package com.ib.chart.selection;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;

/**
 * Hands the program's key and mouse events to the selection mode.
 */
class EventForwarder implements AWTEventListener {
    final SelectFromChartMode owner;

    EventForwarder(SelectFromChartMode owner) {
        this.owner = owner;
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        // No filtering happens here; every dispatched event goes to the owner's dispatch.
        SelectFromChartMode.dispatch(owner, event);
    }
}
