/*
 * Trading mode hotkey that either steps the selected order line's price or changes the bar width
 * by the same signed step count, whichever the shared chart window config selects. While the
 * config's ask flag is set, a modal dialog over the chart's frame comes before the step.
 */
package charts.hotkey;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import chart.settings.ChartWindowConfig;

import jclient.ApplicationMode;

/**
 * Moves the selected order line's price by its steps, or (as the user chose once, when first
 * asked) widens or narrows the bars.
 */
public class ChangeOrderPriceAction extends AbstractHotkeyAction {

    private final int steps;

    public ChangeOrderPriceAction(int steps) {
        super("ChangeOrderPriceAction", "ChangeOrderPriceAction", ApplicationMode.TRADING);
        this.steps = steps;
    }

    @Override
    public void performOnChart(ChartHotkeyHandler chartFrame) {
        ChartWindowConfig config = client().getChartServices().getChartWindowConfig();
        // The modal dialog blocks until it is closed, and the adjust flag is read only after that,
        // so a choice the dialog writes to the config counts for this same press.
        if (config.isAskAdjustMode()) {
            ChartAdjustDialog dialog = new ChartAdjustDialog(
                (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, chartFrame), config);
            dialog.setModal(true);
            dialog.setLocationRelativeTo(chartFrame);
            dialog.setVisible(true);
        }
        // The same steps value goes to whichever target is chosen.
        if (config.isAdjustOrderPrice()) {
            chartFrame.getChartPanel().getOrderLayer().stepPrice(steps);
        } else {
            chartFrame.getChartPanel().changeBarWidth(steps);
        }
    }
}
