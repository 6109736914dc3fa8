package jcolumn;

public abstract class SharedTickerColumn extends TickerColumn {

    protected SharedTickerColumn(int id, int serverId) {
        super(id, serverId, ColumnGroup.MARKET_DATA);
    }




    public void prepareEditor( jtable.basic.RowCell rowCell,         Object value, java.awt.Component editor, boolean isSelected ) {
    }



    public Object getFieldKey() {
        return null;
    }

    public void setCellEditor(jtable.basic.MiscCellEditor arg0) {
    }
}
