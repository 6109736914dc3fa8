/*
 * Portfolio listener that feeds dividend answers into a DlvRequestor. It ignores events that are
 * not PortfolioChangeEvents, contracts that are not pending, and dividends still at
 * Double.MAX_VALUE. For a match, it records the dividend, drops the instrument from pending, and
 * finishes the requestor once nothing is pending.
 */
package portfolio.model;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument;

import portfolio.PortfolioChangeEvent;

class PortfolioUpdateListener implements ChangeListener {
	final DlvRequestor requestor;

	PortfolioUpdateListener(DlvRequestor requestor) {
		this.requestor = requestor;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		if (!(event instanceof PortfolioChangeEvent))
			return;
		PortfolioChangeEvent update = (PortfolioChangeEvent) event;
		Instrument instrument = DlvRequestor.lookupByConid(
				requestor, update.getContract().getConid());
		// A null here means the conid is not one of the instruments still waiting.
		if (instrument == null)
			return;
		// MAX_VALUE means the contract has no dividend yet, so the instrument stays pending for a
		// later event.
		if (update.getContract().getLatestDividend() == Double.MAX_VALUE)
			return;
		DlvRequestor.getReceived(requestor).put(update.getContract().getConid(),
				update.getContract().getLatestDividend());
		DlvRequestor.getPending(requestor).remove(instrument);
		if (DlvRequestor.getPending(requestor).size() != 0)
			return;
		// Reached only when the last pending instrument has been answered.
		DlvRequestor.finishRequest(requestor);
	}
}
