package jtable.basic;

import java.awt.Color;

import javax.swing.table.TableModel;

/**
 * A table of rows whose odd rows are striped.
 */
public class JtsTable extends BasicTable<Object> {

    /**
     * Striping is on until turned off.
     */
    private boolean striped = true;

    public JtsTable(TableModel model) {
        super(model);
    }

    public void setStriped(boolean striped) {
        this.striped = striped;
    }

    /**
     * The background of a striped row: the stripe color while striping is on.
     */
    public Color getStripeColor(Color background) {
        // Gives the stripe for any row; which rows count as odd is the caller's choice.
        return striped ? TableColors.STRIPE_COLOR : background;
    }

    /**
     * The index of the row object in the table's model, or -1.
     */
    public int getRowIndex(Object row) {
        if (getModel() instanceof RowCell) {
            // A model row index, not a view row; matches by equals, first match wins.
            return ((RowCell<?>) getModel()).getRows().indexOf(row);
        }
        return -1;
    }
}
