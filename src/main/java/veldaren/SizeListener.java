package veldaren;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A newly chosen size is the user's own: the defaults no longer apply.
 */
class SizeListener implements ItemListener {

    final FontChooser chooser;

    SizeListener(FontChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Deselection events also arrive here; only a new selection counts as the user's choice.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            chooser.clearDefaultsApplied();
        }
    }
}
