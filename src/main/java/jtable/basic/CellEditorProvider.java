package jtable.basic;

/** Gives the editor of a cell. */
public interface CellEditorProvider {

    /** The editor, loaded with the item's value. */
    javax.swing.JComponent getEditorComponent(Object item);

    /** Ends the edit; true when it ended. */
    boolean stopEditing();
}
