package feature.rss.details;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import trader.common.WindowFactory;
import trader.common.factory.WindowRestoreHandler;

/**
 * Restores a saved newsread frame into its group's slot. The workspace keeps the window by its name
 * alone; the slot of a configuration without one is that of no group.
 */
class SparseTable implements WindowRestoreHandler {

    private final NewsreadWindowManager manager;

    SparseTable(NewsreadWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void restore(WindowConfiguration settings, WindowFactory factory) {
        // A configuration with no saved slot goes to the slot of no group.
        WindowGroup group = settings.getSlot() == null ? WindowGroup.GROUP_NONE : WindowGroup.valueOf(settings.getSlot());
        // Within the group's slot, the window is found by the newsread key alone.
        NewsreadWindowManager.restore(settings, manager.findSlot(group, feature.messages.WindowKeys.NEWSREAD));
    }
}
