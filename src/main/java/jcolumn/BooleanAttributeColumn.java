package jcolumn;

public abstract class BooleanAttributeColumn extends AttributeColumn {

    protected BooleanAttributeColumn(norrivio.Attribute attribute, LocalizedKey key) {
        super(attribute, key);
    }

    public boolean getBooleanValue(Object value) {
        return false;
    }


    public qmor.ap.CellEditorResult getEditorComponent(javax.swing.JTable table, jtable.basic.RowCell rowCell, jclient.OrderEntry orderEntry) {
        return null;
    }



    public javax.swing.table.TableCellEditor getEditor() {
        return null;
    }



    public boolean isAvailable(jclient.OrderEntry arg0) {
        return false;
    }


    public void setEditor(jtable.basic.MiscCellEditor arg0) {
    }
}
