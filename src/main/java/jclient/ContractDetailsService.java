package jclient;

import java.util.function.Consumer;

/**
 * Loads a contract's details from the contract server and tells the caller whether they were found.
 */
public class ContractDetailsService {

    public void requestDetails(Instrument contract, Consumer<Boolean> callback) {
        // Found means the server has at least one contract for the symbol; a failed search gives
        // an empty list, so it counts as not found.
        boolean found = !ClientContext.getInstance().getContractService().search(contract.getSymbol()).isEmpty();
        contract.setDetailsLoaded(found);
        callback.accept(found);
    }
}
