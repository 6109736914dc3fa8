package feature.details.order.ui;

import feature.details.common.AttributeSource;
import feature.details.common.RowContext;

import veldaren.CellEditor;

/**
 * Fills a grid cell of the order details from the order's attribute.
 */
public interface ColumnRenderer {

    boolean isEditable();

    /**
     * The entry panel clears and reactivates the cell before each call.
     */
    void populateCell(RowContext context, AttributeSource attribSource, CellEditor cellEditor);
}
