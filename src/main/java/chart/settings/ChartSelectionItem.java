/*
 * A radio button for one TrendlineShareMode that keeps the mode it was built with, so the settings
 * page can read back which mode the selected button stands for.
 */
package chart.settings;

import javax.swing.JRadioButton;

import belvalio.chart.share.TrendlineShareMode;

import trader.common.tag.SelectableItem;

/** A choice of how the chart's drawings are shared. */
public class ChartSelectionItem extends JRadioButton implements SelectableItem {

    private final TrendlineShareMode mode;

    public ChartSelectionItem(TrendlineShareMode mode, String label) {
        super(label);
        this.mode = mode;
    }

    /**
     * Gives the mode fixed at construction; the label plays no part.
     */
    public static TrendlineShareMode selectionOf(ChartSelectionItem item) {
        return item.mode;
    }
}
