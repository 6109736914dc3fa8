/*
 * Copies the given contracts into its own list when built, so later changes to the caller's list
 * do not reach the batch.
 */
package jsecdef;

import java.util.ArrayList;
import java.util.List;

/**
 * One batch of contracts a search answered.
 */
public class ResultBatch {

    private final List<Contract> contracts = new ArrayList<>();

    public ResultBatch(List<? extends Contract> contracts) {
        this.contracts.addAll(contracts);
    }

    public List<Contract> getContracts() {
        return contracts;
    }
}
