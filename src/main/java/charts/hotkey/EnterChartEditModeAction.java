package charts.hotkey;

import jclient.ApplicationMode;

/**
 * Ends a pending pick on the chart and returns it to editing.
 */
public class EnterChartEditModeAction extends AbstractHotkeyAction {

    public EnterChartEditModeAction() {
        // Available in FINANCIAL_DATA mode, unlike the order line actions that need TRADING.
        super("EnterChartEditModeAction", "EnterChartEditModeAction", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void performOnChart(ChartHotkeyHandler chartFrame) {
        chartFrame.getChartPanel().enterEditMode();
    }
}
