package portfolio.model;

import java.util.ArrayList;

import jclient.Instrument;

import jsecdef.SearchResults;

/**
 * Handles one search answer of a quote subscription: the first instrument found is told to the
 * listeners; when both searches found nothing the listeners hear not-found.
 */
class SearchResultTask implements Runnable {
    final QuoteSubscription subscription;
    final SearchResults results;

    SearchResultTask(QuoteSubscription subscription, SearchResults results) {
        this.subscription = subscription;
        this.results = results;
    }

    @Override
    public void run() {
        int count = QuoteSubscription.incrementRefCount(subscription);
        if (QuoteSubscription.getChannel(subscription) != null) {
            return;
        }
        Instrument found = results == null || results.isEmpty() ? null : results.getFirst();
        String name = QuoteSubscription.getName(subscription);
        if (found != null) {
            QuoteSubscription.setChannel(subscription, found);
            for (Object listener : new ArrayList<Object>(QuoteSubscription.getListeners(subscription))) {
                ((QuoteListener) listener).onFound(name, found);
            }
            QuoteSubscription.getListeners(subscription).clear();
        } else if (count == 2) {
            for (Object listener : new ArrayList<Object>(QuoteSubscription.getListeners(subscription))) {
                ((QuoteListener) listener).onNotFound(name);
            }
            QuoteSubscription.getListeners(subscription).clear();
        }
    }
}
