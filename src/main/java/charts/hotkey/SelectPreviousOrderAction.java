/*
 * Trading mode hotkey that moves the order layer's selection one line back.
 */
package charts.hotkey;

import jclient.ApplicationMode;

/**
 * Selects the chart's previous order line.
 */
public class SelectPreviousOrderAction extends AbstractHotkeyAction {

    public SelectPreviousOrderAction() {
        super("SelectPreviousOrderAction", "SelectPreviousOrderAction", ApplicationMode.TRADING);
    }

    @Override
    public void performOnChart(ChartHotkeyHandler chartFrame) {
        // A count of -1 steps backward; the next order action passes 1.
        chartFrame.getChartPanel().getOrderLayer().selectNext(-1);
    }
}
