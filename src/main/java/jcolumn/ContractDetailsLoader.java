package jcolumn;

import java.awt.event.MouseEvent;

import jclient.Instrument;
import jclient.OrderEntry;

/**
* Requests contract details for a contract that has none loaded
*/
final class ContractDetailsLoader
        implements
        Runnable {
    
    /** The trigger mouse event */
    final MouseEvent event;

    /** The details for the contract */
    final OrderEntry details;

    /** The wrapped contract */
    final Instrument contract;

    /**
     * Creates the loader
     * 
     * @param contract
     *            The contract
     * @param contractDetails
     *            The contract details (if any)
     * @param trigger
     *            The mouse event
     */
    ContractDetailsLoader(
            Instrument contract,
            OrderEntry contractDetails,
            MouseEvent trigger) {
        super();
        this.contract = contract;
        this.details = contractDetails;
        this.event = trigger;
    }

    @Override
    public void run() {
        
        // Check loaded already
        boolean hasDetails = (Instrument.isPlaceholder(contract)) ? true
                : (contract.hasDetails()) ? true : false;
        if (hasDetails) {
            return;
        }

        // Wrap listener
        Column.getController().getContractDetailsService().requestDetails(contract, new ContractDetailsCallback(this)
        );
    }
}
