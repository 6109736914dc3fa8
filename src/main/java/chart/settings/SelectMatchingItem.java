/*
 * Functor that marks a selection item selected when its selection is the same object as the panel
 * config's current selection; with controlFlag zero, other items are left as they are, and it
 * returns null either way.
 */
package chart.settings;

import jutils.pattern.functor.Functor;

class SelectMatchingItem implements Functor<ChartSelectionItem, Void> {
    final ChartSettingsPanel panel;

    SelectMatchingItem(ChartSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public Void apply(ChartSelectionItem t) {
        if (ChartWindowConfig.controlFlag == 0 && ChartSelectionItem.selectionOf(t) != ChartSettingsPanel.getConfig(this.panel).getSelection()) {
            return null;
        }

        t.setSelected(true);
        return null;
    }

}
