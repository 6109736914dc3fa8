/*
 * The cell value is the row model's accounts string as given; a row that is not an UnbalancedModel
 * makes the cast throw.
 */
package feature.models.checkbalance;

import jtable.basic.IColumn;

/**
 * The unbalanced models table's "Unbalanced Accounts" column.
 */
class UnbalancedAccountsColumn implements IColumn {

    @Override
    public String getName() {
        return "Unbalanced Accounts";
    }

    @Override
    public Object getValue(Object row) {
        return ((UnbalancedModel) row).getAccounts();
    }
}
