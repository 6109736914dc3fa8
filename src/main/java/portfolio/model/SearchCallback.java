package portfolio.model;

/**
 * Remembers which search form a quote subscription's search was made with.
 */
class SearchCallback {
    final QuoteSubscription subscription;
    final String searchString;

    SearchCallback(QuoteSubscription subscription, String searchString) {
        this.subscription = subscription;
        this.searchString = searchString;
    }
}
