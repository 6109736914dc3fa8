package jtable.inline;

import java.awt.Font;

import javax.swing.JComponent;

import jtable.basic.RowCell;
import jtable.jtsrow.Row;

/**
 * Supplies the inline views of a table's rows.
 */
public abstract class InlineViewProvider {

    /**
     * The row's view as it is; null when it has none.
     */
    public abstract JComponent getView(RowCell column, Row row);

    /**
     * The row's view, created or rebuilt as the row now needs.
     */
    public abstract JComponent getUpdatedView(RowCell column, Row row);

    /**
     * Views handed here are no longer shown by the table.
     */
    public abstract void destroyView(JComponent view);

    public abstract void fontChanged(Font font);

    /**
     * Tells the provider's own views apart from other components.
     */
    public abstract boolean isView(JComponent component);

    public abstract void rowRemoved(Row row);
}
