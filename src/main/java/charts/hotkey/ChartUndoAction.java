/*
 * Hotkey in financial data mode that undoes the last edit in the chart order layer's history.
 */
package charts.hotkey;

import jclient.ApplicationMode;

/**
 * Undoes the chart's last order line edit.
 */
public class ChartUndoAction extends AbstractHotkeyAction {

    public ChartUndoAction() {
        super("ChartUndoAction", "ChartUndoAction", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void performOnChart(ChartHotkeyHandler chartFrame) {
        jexec.history.History history = chartFrame.getChartPanel().getOrderLayer().getHistoryProvider().getHistory();
        // With nothing to undo, the press does nothing.
        if (history.canUndo()) {
            history.undo();
        }
    }
}
