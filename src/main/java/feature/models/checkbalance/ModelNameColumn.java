/*
 * Each row's cell value is its model name; a row that is not an UnbalancedModel makes the cast
 * throw.
 */
package feature.models.checkbalance;

import jtable.basic.IColumn;

/**
 * The unbalanced models table's "Model" column.
 */
class ModelNameColumn implements IColumn {

    @Override
    public String getName() {
        return "Model";
    }

    @Override
    public Object getValue(Object row) {
        return ((UnbalancedModel) row).getName();
    }
}
