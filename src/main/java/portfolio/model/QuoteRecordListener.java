package portfolio.model;

import jclient.Instrument;
import jclient.record.RecordListener;

/**
 * Keeps the planner's prices as quotes of subscribed instruments arrive.
 */
class QuoteRecordListener implements RecordListener {
    final InvestmentPlanner planner;

    QuoteRecordListener(InvestmentPlanner planner) {
        this.planner = planner;
    }

    @Override
    public void onRecord(Instrument instrument) {
        planner.resolveAmount(instrument, Double.MAX_VALUE);
    }
}
