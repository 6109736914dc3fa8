/*
 * Trading mode hotkey that moves the order layer's selection one line forward.
 */
package charts.hotkey;

import jclient.ApplicationMode;

/**
 * Selects the chart's next order line.
 */
public class SelectNextOrderAction extends AbstractHotkeyAction {

    public SelectNextOrderAction() {
        super("SelectNextOrderAction", "SelectNextOrderAction", ApplicationMode.TRADING);
    }

    @Override
    public void performOnChart(ChartHotkeyHandler chartFrame) {
        // A count of 1 steps forward; the previous order action passes -1.
        chartFrame.getChartPanel().getOrderLayer().selectNext(1);
    }
}
