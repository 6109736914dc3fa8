/*
 * Runs a contract search on the request's symbol and exchange and, in the same call, hands every
 * contract found to the callback as a numbered description.
 */
package feature.details.order.ui;

import java.util.List;

import jclient.ContractService;
import jclient.OrderRequest;
import jclient.PendingRequest;

import jsecdef.ContractDescription;
import jsecdef.SearchCallback;
import jsecdef.SearchResults;

import standin.ContractServer;

/**
 * Searches contracts by the request's symbol and exchange and hands the results to the callback.
 */
public class ContractSearch {

    private final ContractService service = new ContractService();

    public void search(PendingRequest pending, OrderRequest request, SearchCallback callback) {
        List<ContractServer.Contract> found = service.search(request.getSymbol(), request.getExchange());
        SearchResults results = new SearchResults();
        // Descriptions are numbered from 1 in the order the service returns contracts; the pending
        // request is passed through, and the callback gets no input handler.
        int id = 0;
        for (ContractServer.Contract c : found) {
            results.add(new ContractDescription(service.instrumentFor(c, null), ++id));
        }
        callback.onResponse(pending, results, null);
    }
}
