/*
 * Shows each unbalanced model's reason text, and expects every row to be an UnbalancedModel.
 */
package feature.models.checkbalance;

import jtable.basic.IColumn;

/**
 * The unbalanced models table's "Reason" column.
 */
class ModelReasonColumn implements IColumn {
    final ModelBalancePanel panel;

    ModelReasonColumn(ModelBalancePanel panel) {
        this.panel = panel;
    }

    @Override
    public String getName() {
        return "Reason";
    }

    @Override
    public Object getValue(Object row) {
        // A model built with a null reason gives a null cell value.
        return ((UnbalancedModel) row).getReason();
    }
}
