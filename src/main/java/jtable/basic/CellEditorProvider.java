package jtable.basic;

public interface CellEditorProvider {

    default javax.swing.JComponent getEditorComponent(Object item) {
        return null;
    }

    default boolean stopEditing() {
        return false;
    }
}
