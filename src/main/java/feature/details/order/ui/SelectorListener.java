package feature.details.order.ui;

import feature.details.common.itr.EntryListener;
import feature.details.order.SelectorEntry;

/**
 * Reloads the selector order panel when its base selector entry changes.
 */
class SelectorListener implements EntryListener {

    final SelectorOrderPanel panel;

    SelectorListener(SelectorOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onEntryChanged(SelectorEntry entry) {
        // Reloads on every change, whichever entry it is; the entry is not looked at.
        panel.reload();
    }
}
