package jcolumn;

import javax.swing.JComboBox;

import jtable.basic.MiscCellEditor;

/**
 * Sets up the open/close column's editor: its OPN/CLS combo box.
 */
public class OpenCloseEditorInit implements Runnable {

    private final OpenCloseColumn column;

    public OpenCloseEditorInit(OpenCloseColumn column) {
        this.column = column;
    }

    /**
     * Each run builds a new combo box and editor, replacing whatever editor the column had.
     */
    @Override
    public void run() {
        JComboBox box = OpenCloseColumn.setComboBox(column, OpenCloseColumn.createComboBox());
        column.cellEditor = new MiscCellEditor(box, false);
    }
}
