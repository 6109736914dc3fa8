package qmor.ap;

public class CellEditorResult {

    public CellEditorResult() {
    }

    public CellEditorResult(jtable.basic.MiscCellEditor arg0, java.awt.Component arg1) {
    }
}
