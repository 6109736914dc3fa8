package portfolio.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The holdings being allocated: the contracts by key and the panel that shows them.
 */
class AllocationModel {
    private final AllocationPanel panel;
    /**
     * Contracts keep the order they were added in; a repeated key replaces the old entry but keeps
     * its place.
     */
    private final Map<String, ContractEntry> contracts = new LinkedHashMap<>();

    AllocationModel(AllocationPanel panel) {
        this.panel = panel;
    }

    void addContract(ContractEntry contract) {
        contracts.put(contract.getKey(), contract);
    }

    static AllocationPanel getPanel(AllocationModel model) {
        return model.panel;
    }

    /**
     * A raw, live map: changes to it change the model.
     */
    static Map getContracts(AllocationModel model) {
        return model.contracts;
    }
}
