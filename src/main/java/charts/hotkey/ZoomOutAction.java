package charts.hotkey;

import jclient.ApplicationMode;

/**
 * Shows the next longer period on the chart.
 */
public class ZoomOutAction extends AbstractHotkeyAction {

    public ZoomOutAction() {
        super("ZoomOutAction", "ZoomOutAction", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void performOnChart(ChartHotkeyHandler chartFrame) {
        // 1 means the next longer period. ChartTools.zoom stops at the longest one, id 7.
        com.ib.chart.ChartTools.zoom(chartFrame.getChartPanel(), 1);
    }
}
