/*
 * Runs in a fixed order: the panel's content is refreshed first, and only then is the tab's grid
 * laid out again.
 */
package feature.lineup;

import veldaren.wintab.grid.GridLayoutView;
import veldaren.wintab.grid.RefreshablePanel;

/**
 * Refreshes the lineup's panel, then lays its grid out again.
 */
class GridRefreshTask implements Runnable {

    final DailyLineupTab tab;
    final RefreshablePanel panel;

    GridRefreshTask(DailyLineupTab tab, RefreshablePanel panel) {
        this.tab = tab;
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.refresh();
        // A tab whose wintab is not a grid view gets only the panel refresh.
        if (tab.getWintab() instanceof GridLayoutView) {
            ((GridLayoutView) tab.getWintab()).relayout();
        }
    }
}
