/*
 * Forwards each chart event to the financial summary panel's handleEvent on the Swing event
 * thread: directly when already there, otherwise queued with invokeLater. Every event is cast to
 * SummaryChartEvent, so any other event type fails with ClassCastException.
 */
package feature.company.fundamentals.ui;

import java.util.EventObject;

import javax.swing.SwingUtilities;

import feature.company.fundamentals.logic.SummaryChartEvent;

import veldaren.wintab.WintabListener;

/**
 * Hands the chart model's events to the financial summary panel on the event thread.
 */
class SummaryEventListener implements WintabListener {

    final FinancialSummaryPanel panel;

    SummaryEventListener(FinancialSummaryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onEvent(EventObject event) {
        if (SwingUtilities.isEventDispatchThread()) {
            panel.handleEvent((SummaryChartEvent) event);
        } else {
            SwingUtilities.invokeLater(() -> panel.handleEvent((SummaryChartEvent) event));
        }
    }
}
