/*
 * Fills the Symbol column with each contract's description, formatted by the shared renderer
 * against this column's preferred width. For the tooltip, DescriptionColumn's text is used when
 * the contract's Combo has a description, and the renderer's generic tooltip is used otherwise.
 */
package feature.rss.details;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Instrument;

import jcolumn.DescriptionColumn;
import jcolumn.style.StyleDecoratedRenderer;

import jtable.basic.NonEditableColumn;
import jtable.basic.RowCell;

import jutils.ColorPalette;

import trader.common.tag.Labels;

class ContractListSelectionPanel$SymbolColumn extends NonEditableColumn<Instrument, RowCell<Instrument>> {

	@Override
	public TableCellRenderer getCellRenderer(RowCell<Instrument> table) {
		return ContractListPanel.getRenderer();
	}

	@Override
	public void configureRenderer(RowCell<Instrument> table, Instrument contract, Component comp, boolean isSelected, boolean hasFocus) {
		JLabel label = (JLabel) comp;
		// When NewsreadContentHolder.flag is clear, text takes the standard colour and selected
		// rows the selection colour. When the flag is set, the background takes the text colour.
		if ( !NewsreadContentHolder.flag ) {
		label.setForeground(ColorPalette.TEXT);
		if (isSelected)
			label.setBackground(ColorPalette.SELECTION);
		} else
			label.setBackground(ColorPalette.TEXT);
		// The column's own width hint goes to getStringValue together with the description text.
		label.setText( ContractListPanel.getRenderer().getStringValue(getPreferredWidth(), StyleDecoratedRenderer.getContractDesc(contract)));
		label.setHorizontalAlignment(SwingConstants.LEFT);
	}

	/** @see DescriptionColumn */
	@Override
	public String getToolTip(RowCell<Instrument> table, Instrument contract, MouseEvent me) {
		jcomb.Combo instr;
		// When the flag is clear, empty contracts and contracts with no Combo return the generic
		// tooltip before hasDescription is called on the Combo.
		if ( !NewsreadContentHolder.flag ) {
		if (Instrument.isEmpty(contract))
			return ContractListPanel.getRenderer().getCellToolTipStringValue( StyleDecoratedRenderer.getContractDesc(contract), contract);

		instr = contract.getCombo();
		if (instr == null)
			return ContractListPanel.getRenderer().getCellToolTipStringValue( StyleDecoratedRenderer.getContractDesc(contract), contract);
		}
		instr = contract.getCombo();
		if (instr.hasDescription())
			return DescriptionColumn.getToolTip(contract);
		return ContractListPanel.getRenderer().getCellToolTipStringValue( StyleDecoratedRenderer.getContractDesc(contract), contract);	
	}

	@Override
	public String getHeaderText() {
		return Labels.SYMBOL.getText();
	}
}
