package jcolumn;

import javax.swing.JLabel;

import jclient.OrderEntry;

/**
 * The symbol of a row's instrument: the first column of a quote table.
 */
public class SymbolColumn extends Column {

    public static final int ID = 1;

    public SymbolColumn() {
        // The column is listed only under the market data group.
        super(ID, 0, new ValueSource(ColumnGroup.MARKET_DATA));
        setHeaderText("Symbol");
        setAlignment(JLabel.LEFT);
    }

    @Override
    public Object getValue(OrderEntry row) {
        // A row without an instrument shows no symbol instead of failing on the lookup.
        return row.getInstrument() == null ? null : row.getInstrument().getSymbol();
    }
}
