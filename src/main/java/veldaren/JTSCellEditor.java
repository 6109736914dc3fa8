package veldaren;

public class JTSCellEditor {

    public JTSCellEditor() {
    }

    public JTSCellEditor(veldaren.NumberField arg0) {
    }
}
