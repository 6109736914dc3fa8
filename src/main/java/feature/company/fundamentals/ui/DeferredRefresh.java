/*
 * Runnable that refreshes the host's summary view, but skips the refresh while the view has no
 * current data, unless UiFlags.bypass is set.
 */
package feature.company.fundamentals.ui;

class DeferredRefresh implements Runnable {

    final SummaryViewUpdater host;


    DeferredRefresh(SummaryViewUpdater host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!UiFlags.bypass && FundamentalsSummaryView.currentData(host.view) == null) {
            return;
        }
        FundamentalsSummaryView.refresh(host.view);
    }
}
