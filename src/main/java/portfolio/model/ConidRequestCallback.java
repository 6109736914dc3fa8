/*
 * Resolves one conid to an instrument on behalf of a ModelInvestmentPlanner. A resolved instrument
 * is stored under the conid and registered with the shared request status. A rejection logs the
 * reason and drops the conid's entry. Both outcomes then check whether every outstanding request
 * has finished, and if so they complete the planner's requests.
 */
package portfolio.model;

import jclient.Instrument;

import jutils.StringUtils;

import trader.common.data.NamedListener;

class ConidRequestCallback implements NamedListener {
	final Integer conid;
	final ModelInvestmentPlanner planner;

	ConidRequestCallback(ModelInvestmentPlanner outer, Integer c) {
		this.planner = outer;
		this.conid = c;
	}

	@Override
	public void onItem(Instrument instrument) {
		ModelInvestmentPlanner.getConidInstruments(planner).put(conid, instrument);
		ModelInvestmentPlanner.getRequestStatus(planner).register(instrument);
		// Whichever callback finds all requests finished triggers completion, so a success and a
		// rejection are handled the same way.
		if (!ModelInvestmentPlanner.isRequestsComplete(planner))
			return;
		ModelInvestmentPlanner.completeRequests(planner);
	}

	@Override
	public void onName(String errorReason) {
		StringUtils.error("Request for ec rejected for conid="
				+ conid + " in ModelInvestmentPlaner: "
				+ errorReason);
		// Removing the entry keeps a rejected conid out of the planner's map of resolved
		// instruments.
		ModelInvestmentPlanner.getConidInstruments(planner).remove(conid);
		if (!ModelInvestmentPlanner.isRequestsComplete(planner))
			return;
		ModelInvestmentPlanner.completeRequests(planner);
	}
}
