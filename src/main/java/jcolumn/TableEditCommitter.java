package jcolumn;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import feature.destination.Destination;
import jtable.basic.RowCell;
import jtable.inline.InlineTable;
import veldaren.table.DestinationEditor;
import qmor.ap.EditorTable;

/**
 * Commits the destination in a cell editor component when the
 * surrounding table is editing.
 * 
 */
class TableEditCommitter implements Runnable {
    
    /** The table model */
    final RowCell rowModel;
    
    /** The editor */
    final DestinationEditor editor;
    
    /** The destination to commit */
    final Destination destination;
    
    /** The associated column */
    final OrderDestColumn column;
    
    /**
     * Creates a runnable for committing cell editor values.
     * 
     * @param col
     *            The column
     * @param tableModel
     *            the table model
     * @param editor
     *            the editor
     * @param destination
     *            the order destination
     */
    TableEditCommitter(OrderDestColumn col, RowCell tableModel, DestinationEditor editor,
            Destination destination) {
        this.column = col;
        this.rowModel = tableModel;
        this.editor = editor;
        this.destination = destination;
    }

    @Override
    public void run() {
        JTable realTable = null;
        // An InlineTable wraps its own JTable, and that table's editing state takes precedence
        // over the editor's ancestor table.
        if (rowModel instanceof InlineTable) {
            realTable = ((InlineTable) rowModel).getTable();
        }
        JTable editorTable = null;
        if (editor instanceof Component) {
            editorTable = (JTable) SwingUtilities
                    .getAncestorOfClass(JTable.class, (Component) editor);
        }
        // When neither table can be found, editing is false and nothing is committed.
        boolean realEditing = realTable != null ? realTable.isEditing()
                : editorTable == null ? false
                        : editorTable.isEditing();
        // An editing EditorTable around the editor forces the commit even when the inline table is
        // not editing.
        if (editorTable instanceof EditorTable
                && editorTable.isEditing()) {
            realEditing = true;
        }
        // The commit happens only while a table is editing, so a run that comes after editing
        // stopped does nothing.
        if (realEditing) {
            editor.commit(destination);
        }
    }

}
