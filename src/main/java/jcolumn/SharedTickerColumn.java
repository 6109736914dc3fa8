package jcolumn;

public abstract class SharedTickerColumn extends TickerColumn {

    protected SharedTickerColumn(int id, int serverId) {
        super(id, serverId, ColumnGroup.MARKET_DATA);
    }

    public void prepareEditor(jtable.basic.RowCell rowCell, Object value, java.awt.Component editor, boolean isSelected) {
    }

    /** The key a row's field for this column is found under: the column's key. */
    public String getFieldKey() {
        // The field key and the column key are one value.
        return getKey();
    }

    public void setCellEditor(jtable.basic.MiscCellEditor editor) {
        // Replaces the column's editor; null is not checked.
        this.cellEditor = editor;
    }
}
