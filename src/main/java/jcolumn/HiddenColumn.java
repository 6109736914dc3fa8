/*
 * A boolean attribute column for the Hidden attribute, with its tooltip taken from Language and
 * the inherited cellEditor installed at construction. getEditorComponent returns null for rows
 * that can't be edited; otherwise it installs cellEditor again if no editor is set and builds the
 * editing component from the row's current value.
 */
package jcolumn;

import norrivio.attribs.Hidden;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import jclient.OrderEntry;

import ji18n.Language;

import jtable.basic.RowCell;

import qmor.ap.CellEditorResult;

class HiddenColumn extends BooleanAttributeColumn {

    HiddenColumn() {
        super(Hidden.ATTRIBUTE_ID, ColumnKind.BOOLEAN);

        tooltip = Language.get("Column_Tip_48");

        setEditor(cellEditor);
    }

    @Override
    public CellEditorResult getEditorComponent(JTable table, RowCell rowCell, OrderEntry orderEntry) {
        if (!isEditable(rowCell, orderEntry)) {
            return null;
        }

        TableCellEditor editor = getEditor();
        if (editor == null) {
            setEditor(cellEditor);
        }
        editor = cellEditor;
        // The row and column arguments are passed as 0, and the component starts from the value
        // getValue reads from the order entry.
        Component editComp = editor.getTableCellEditorComponent(table, getValue(orderEntry), false, 0, 0);
        return new CellEditorResult(cellEditor, editComp);
    }
}
