package qmor.ap;

import java.awt.Component;

import jtable.basic.MiscCellEditor;

/**
 * The editor of a cell and the component it edits with.
 */
public class CellEditorResult {

    private final MiscCellEditor editor;
    private final Component component;

    public CellEditorResult(MiscCellEditor editor, Component component) {
        this.editor = editor;
        this.component = component;
    }

    public MiscCellEditor getEditor() {
        return editor;
    }

    public Component getComponent() {
        return component;
    }
}
