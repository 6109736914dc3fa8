/*
 * Collects one batch of contracts. Each contract is added to the related contracts, supported
 * contracts are also added to a search results set, and that set is then passed to the handler. A
 * null initial result set is replaced by a fresh SearchResults for that call only.
 */
package feature.rss.details;

import jclient.ResultProcessor;

import jsecdef.SearchResults;

final class ResultCollector implements ResultProcessor {
    ResultCollector(SearchResults initialResults, RelatedContracts relatedContracts, jalrotor.models.SearchResultsHandler handler) {
        this.initialResults = initialResults;
        this.relatedContracts = relatedContracts;
        this.handler = handler;
    }

    @Override
    public void process(jsecdef.ResultBatch batch) {
        boolean flag = NewsreadContentHolder.alternateFlow;
        SearchResults results;
        if (flag) {
            results = this.initialResults;
        } else if (this.initialResults == null) {
            results = new SearchResults();
        } else {
            results = this.initialResults;
        }

        for (jsecdef.Contract contract : batch.getContracts()) {
            // When alternateFlow is set, a non-empty batch returns here without calling the
            // handler.
            if (flag) {
                return;
            }

            if (NewsreadContentHolder.isSupported(contract)) {
                results.add(contract);
            }

            // Unsupported contracts still go into the related contracts, even though they are left
            // out of the results.
            this.relatedContracts.add(contract);
        }

        this.handler.execute(results);
    }

    final SearchResults initialResults;
    final RelatedContracts relatedContracts;
    final jalrotor.models.SearchResultsHandler handler;
}
