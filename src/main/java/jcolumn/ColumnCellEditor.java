/*
 * Supplies one shared combo box as a table cell editor, loading it with the column's edit value
 * for the row being edited.
 */
package jcolumn;

import feature.oats.dialog.EditableComboBox;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jclient.OrderEntry;

/**
 * Uses a column's value for a row to set up a combo box editor.
 */
public class ColumnCellEditor implements jtable.basic.CellEditorProvider
{
	private final Column column;
	private final EditableComboBox editor;

	public ColumnCellEditor(Column column, EditableComboBox editor)
	{
		this.column = column;
		this.editor = editor;
	}
	
	@Override
	public JComponent getEditorComponent(Object item)
	{
		// Reset first so text or selection left from the previous row's edit does not carry over.
		editor.resetEditor();
		Object value = column.getEditValue((OrderEntry)item);
		// Text is set only for a non-null value, and the cast expects the edit value to be a
		// String.
		if (value != null)
			((JTextField)editor.getEditor().getEditorComponent()).setText((String)value);
		editor.setSelectedItem(value);
		
		return editor;
	}

	@Override
	public boolean stopEditing()
	{
		return editor.stopEditing();
	}
}
