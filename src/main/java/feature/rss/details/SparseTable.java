package feature.rss.details;

import belvalio.WindowConfiguration;

import trader.common.WindowFactory;
import trader.common.factory.WindowRestoreHandler;

/**
 * Restores a saved newsread frame into its slot.
 */
class SparseTable implements WindowRestoreHandler {

    private final NewsreadWindowManager manager;

    SparseTable(NewsreadWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void restore(WindowConfiguration settings, WindowFactory factory) {
        NewsreadWindowManager.restore(settings, manager.slotFor(settings));
    }
}
