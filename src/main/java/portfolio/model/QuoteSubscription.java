/*
 * Looks up an instrument by name with two searches and reports the outcome to queued listeners.
 * Each search answer is posted to the client as a SearchResultTask instead of being handled on the
 * calling thread. The reference count, channel and listener list are exposed through the static
 * accessors for that result handling. A listener added after the outcome is known is answered at
 * once; before that it waits in the list.
 */
package portfolio.model;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import jclient.RequestInfo;
import jclient.PendingRequest;
import jclient.Instrument;

import jclient.selectmenu.OrderHandler;

import jsecdef.ActionOwner;
import jsecdef.SearchResults;

class QuoteSubscription implements ActionOwner {


	private final List<QuoteListener> listeners;
	private final String name;
	private int refCount;
	private Instrument channel;

	public QuoteSubscription(final String name) {
		listeners = new ArrayList<QuoteListener>();
		this.name = name;
		String accountId;
		// searched both as "name.id" and as "id.name"
		subscribe(name + "." + (accountId = AccountData.current().getAccountId()));
		subscribe(accountId + "." + name);
	}

	public QuoteListener addListener(final QuoteListener quote) {
		// Once refCount reaches 2, a new listener is told not found, and this check comes before
		// any found channel; below 2, a set channel answers the listener with onFound immediately.
		if (InvestmentPlanner.sentinel == 0 ? refCount == 2 : false) {
			quote.onNotFound(name);
			return quote;
		}
		if (InvestmentPlanner.sentinel == 0 ? channel != null : false) {
			quote.onFound(name, channel);
			return quote;
		}
		listeners.add(quote);
		return quote;
	}

	private void subscribe(final String searchString) {
		OrderHandler.search(searchString, null, this, new SearchCallback(
				this,
				searchString));
	}

	@Override
	public void onSearchResult(
			final PendingRequest request,
			final SearchResults results,
			final RequestInfo info) {
		AccountData.getClient().post(new SearchResultTask(
				this,
				results));
	}

	@Override
	public Window getOwnerWindow() {
		// No owner window is given to the search.
		return null;
	}

	static int incrementRefCount(final QuoteSubscription subscription) {
		return ++subscription.refCount;
	}

	static List getListeners(final QuoteSubscription subscription) {
		return subscription.listeners;
	}

	static String getName(final QuoteSubscription subscription) {
		return subscription.name;
	}

	static Instrument setChannel(
			final QuoteSubscription subscription,
			final Instrument channel) {
		return subscription.channel = channel;
	}

	static Instrument getChannel(final QuoteSubscription subscription) {
		return subscription.channel;
	}
}
