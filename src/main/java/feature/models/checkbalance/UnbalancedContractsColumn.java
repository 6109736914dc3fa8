/*
 * The cell value is the row model's contracts string as given; a row that is not an
 * UnbalancedModel makes the cast throw.
 */
package feature.models.checkbalance;

import jtable.basic.IColumn;

/**
 * The unbalanced models table's "Unbalanced Contracts" column.
 */
class UnbalancedContractsColumn implements IColumn {

    @Override
    public String getName() {
        return "Unbalanced Contracts";
    }

    @Override
    public Object getValue(Object row) {
        return ((UnbalancedModel) row).getContracts();
    }
}
