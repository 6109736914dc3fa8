package charts.hotkey;

import jclient.ApplicationMode;

/**
 * Selects the bar left or right of the selected one.
 */
public class SelectBarAction extends AbstractHotkeyAction {

    private final boolean left;

    public SelectBarAction(boolean left) {
        super("SelectBarAction", "SelectBarAction", ApplicationMode.FINANCIAL_DATA);
        this.left = left;
    }

    @Override
    public void performOnChart(ChartHotkeyHandler chartFrame) {
        // -1 moves one bar left and 1 moves one bar right. Each press moves a single bar.
        chartFrame.getChartPanel().selectBar(left ? -1 : 1);
    }
}
