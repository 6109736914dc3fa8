/*
 * Hotkey in financial data mode that redoes the last undone edit in the chart order layer's
 * history.
 */
package charts.hotkey;

import jclient.ApplicationMode;

/**
 * Redoes the chart's last undone order line edit.
 */
public class ChartRedoAction extends AbstractHotkeyAction {

    public ChartRedoAction() {
        super("ChartRedoAction", "ChartRedoAction", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void performOnChart(ChartHotkeyHandler chartFrame) {
        jexec.history.History history = chartFrame.getChartPanel().getOrderLayer().getHistoryProvider().getHistory();
        // With nothing to redo, the press does nothing.
        if (history.canRedo()) {
            history.redo();
        }
    }
}
