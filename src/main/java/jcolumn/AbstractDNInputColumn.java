package jcolumn;

import java.text.ParseException;
import java.util.List;

import feature.spreadbuilder.ui.DeltaNeutralRow;

import jclient.Order;
import jclient.OrderEntry;

import jtable.basic.RowCell;

/**
 * An input column of a delta-neutral order (delta, net option price, stock price): it shows the
 * row's value formatted, offers choices around it, and parses and sets an edited value.
 */
public abstract class AbstractDNInputColumn<T> extends OrderColumn {

    protected AbstractDNInputColumn(int id) {
        super(id, ColumnCategory.ORDER);
    }

    public abstract trader.common.tag.Label getTitleLabel();

    protected abstract T getInputValue(DeltaNeutralRow row);

    protected abstract void setInputValue(DeltaNeutralRow row, T value);

    protected abstract T parse(String text) throws ParseException;

    protected abstract String format(T value);

    protected abstract List<String> getChoices(DeltaNeutralRow row, T value);

    /** Parses the edited text and sets it on the row; text that does not parse leaves the row as it is. */
    @Override
    public void setValue(RowCell rowCell, Object row, Object value) {
        // Only delta-neutral rows take input; a null edit is ignored and the row keeps its value.
        if (!(row instanceof DeltaNeutralRow) || value == null) {
            return;
        }
        try {
            // Spaces around the text are trimmed before parsing; a ParseException leaves the row
            // unchanged.
            setInputValue((DeltaNeutralRow) row, parse(value.toString().trim()));
        } catch (ParseException e) {
            // an input that is not a number is not taken
        }
    }

    @Override
    public String getHeaderText() {
        return getTitleLabel().getText();
    }

    @Override
    public Object getValue(OrderEntry row) {
        // Rows of other kinds show nothing, which matches isEditable refusing them.
        return row instanceof DeltaNeutralRow ? format(getInputValue((DeltaNeutralRow) row)) : null;
    }

    @Override
    public boolean isEditable(RowCell rowCell, Object row) {
        return row instanceof DeltaNeutralRow;
    }

    /** The choices an editor offers for the row, around its current value. */
    public List<String> getChoices(DeltaNeutralRow row) {
        // The choices are worked out around the row's current value each time they are asked for.
        return getChoices(row, getInputValue(row));
    }

    protected Order getOrder(OrderEntry row) {
        // A null row gives a null order, not an exception.
        return row == null ? null : row.getOrder();
    }
}
