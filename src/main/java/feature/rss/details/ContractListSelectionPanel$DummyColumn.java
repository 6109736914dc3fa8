/*
 * Defines a 5-pixel, fixed-width leading column with an empty header and no tooltip, drawn with
 * the panel's shared renderer. When NewsreadContentHolder.flag is clear, it paints the selection
 * colour on selected rows and blanks the label text. Blanking is needed because the shared
 * renderer reuses one label that may still hold another cell's text.
 */
package feature.rss.details;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Instrument;

import jtable.basic.FixedWidthColumn;
import jtable.basic.NonEditableColumn;
import jtable.basic.RowCell;

import jutils.ColorPalette;

class ContractListSelectionPanel$DummyColumn extends NonEditableColumn<Instrument, RowCell<Instrument>> implements FixedWidthColumn {

	@Override
	public TableCellRenderer getCellRenderer(RowCell<Instrument> table) {
		return ContractListPanel.getRenderer();
	}

	@Override
	public void configureRenderer(RowCell<Instrument> table, Instrument contract, Component comp, boolean isSelected, boolean hasFocus) {
		// The cast assumes the shared renderer hands out a JLabel.
		JLabel label = (JLabel) comp;
		label.setForeground(ColorPalette.TEXT);
		if ( !NewsreadContentHolder.flag ) {
		if (isSelected)
			label.setBackground(ColorPalette.SELECTION);
		label.setText("");
		label.setHorizontalAlignment(SwingConstants.LEFT);
		}
	}

	@Override
	public int getPreferredWidth() {
		return 5;
	}

	@Override
	public String getHeaderText() {
		return "";
	}

	@Override
	public String getToolTip(RowCell<Instrument> table, Instrument contract, MouseEvent me) {
		return null;
	}

	@Override
	public int getMinWidth() {
		return 5;
	}

}
