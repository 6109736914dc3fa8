/*
 * Resolves a currency to an instrument for a ModelInvestmentPlanner, and allows one retry. A
 * resolved instrument is stored under the currency code and registered with the shared request
 * status. The first rejection asks the planner to request the currency again, passing this same
 * callback. A second rejection logs the reason and removes the currency's entry. After a success
 * or a final rejection, the planner's requests are completed once all of them have finished.
 */
package portfolio.model;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Instrument;

import jutils.StringUtils;

import trader.common.data.NamedListener;

class CurrencyRequestCallback implements NamedListener {
	final String currency;
	final String category;
	/**
	 * Set by the first rejection. Because the retry reuses this object, the flag limits the
	 * retries to one.
	 */
	final AtomicBoolean handled;
	final ModelInvestmentPlanner planner;

	CurrencyRequestCallback(ModelInvestmentPlanner self, String currency, String category) {
		this.planner = self;
		this.currency = currency;
		this.category = category;
		this.handled = new AtomicBoolean(false);
	}

	@Override
	public void onItem(Instrument instrument) {
		ModelInvestmentPlanner.getCurrencyInstruments(planner).put(currency, instrument);
		ModelInvestmentPlanner.getRequestStatus(planner).register(instrument);
		if (!ModelInvestmentPlanner.isRequestsComplete(planner))
			return;
		ModelInvestmentPlanner.completeRequests(planner);
	}

	@Override
	public void onName(String errorReason) {
		// on the first rejection, request again through the planner
		if (handled.compareAndSet(false, true)) {
			ModelInvestmentPlanner.requestCurrency(planner, category, currency, this);
			// Returning here skips the completion check, because the currency is still
			// outstanding.
			return;
		}

		StringUtils.error("Request for ec rejected for currency="
				+ currency + " in ModelInvestmentPlaner: "
				+ errorReason);
		// Removing the entry keeps a failed currency out of the planner's map of resolved currency
		// instruments.
		ModelInvestmentPlanner.getCurrencyInstruments(planner).remove(currency);
		if (!ModelInvestmentPlanner.isRequestsComplete(planner))
			return;
		ModelInvestmentPlanner.completeRequests(planner);
	}
}
