package veldaren;

/**
 * The cell editor of a number field.
 */
public class JTSCellEditor extends javax.swing.DefaultCellEditor {

    /**
     * The editor returns the field's text, not its double value.
     */
    public JTSCellEditor(NumberField field) {
        super(field);
    }
}
