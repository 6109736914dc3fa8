package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsListener;
import feature.company.fundamentals.logic.FundamentalsLogic;

/**
 * Refreshes the summary section, later on the event thread, when the data changes.
 */
class SummaryViewUpdater implements FundamentalsListener {

    final FundamentalsSummaryView view;

    SummaryViewUpdater(FundamentalsSummaryView view) {
        this.view = view;
    }

    @Override
    public void onFundamentalsChanged(FundamentalsLogic logic) {
        // The logic passed in is not used; a refresh is scheduled instead of run here.
        FundamentalsSummaryView.schedule(new DeferredRefresh(this));
    }
}
