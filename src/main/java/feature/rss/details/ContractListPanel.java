/*
 * Shows a collection of instruments as a single-selection table inside a flat scroll pane, with
 * rows sorted by ContractComparator. The table has two columns, a narrow blank one and a symbol
 * one, and both draw through the one renderer returned by getRenderer. Mouse listeners added to
 * the panel are also added to the inner table, so a caller's listener hears clicks on rows.
 * getSelected maps the selected row back to its instrument.
 */
package feature.rss.details;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import jclient.Instrument;

import jcolumn.style.StyleDecoratedRenderer;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.RowCell;
import jtable.basic.TableScrollPane;

import jutils.ColorPalette;

public class ContractListPanel extends JPanel {

	private static final int PADDING = 10;
	private static final int GAP = 5;
    /**
     * Static, so every panel and both column classes share this one renderer instance.
     */
    private static final StyleDecoratedRenderer renderer = new StyleDecoratedRenderer();
    
	private final RowCell<Instrument> model;
	private final BasicTable<Instrument> table;
	private final TableScrollPane scrollPane;

	public ContractListPanel(Collection<Instrument> list) {
		super();
		
		ColumnList cm = new ColumnList();
		cm.add( new ContractListSelectionPanel$DummyColumn());
		cm.add( new ContractListSelectionPanel$SymbolColumn());

		model = new RowCell<Instrument>(cm);
		// The sort runs on a new array, so the caller's collection keeps its order. Rows are added
		// in sorted order, so row i holds contracts[i].
		Instrument[] contracts = list.toArray( new Instrument[ list.size() ]);
		Arrays.sort( contracts, new ContractComparator(this));
		for ( Instrument contract: contracts ) {
			model.addRow(contract);
		}

		table = new ContractTable(this, model, model.getColumns().getVisibleColumns(), null); 
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setBackground( ColorPalette.TABLE_BACKGROUND);
		// When NewsreadContentHolder.flag is clear, the first row is pre-selected, so getSelected
		// returns a contract even if the user never clicks. An empty list leaves nothing selected.
		if ( !NewsreadContentHolder.flag ) {
		if (table.getRowCount() > 0)
			table.setRowSelectionInterval(0, 0);
		}
		setLayout( new BorderLayout());
		scrollPane = new TableScrollPane();
		scrollPane.setFlat( true);
		scrollPane.setViewportView( table);
		add(scrollPane, BorderLayout.CENTER);
	}


	@Override
	public void addMouseListener(MouseListener l) {
		super.addMouseListener(l);
		// Row clicks land on the table, not on this panel, so listeners such as the dialog's
		// double-click handler only fire because of this forwarding.
		table.addMouseListener(l);
	}

	@Override
	public void removeMouseListener(MouseListener l) {
		super.removeMouseListener(l);
		table.removeMouseListener(l);
	}

	public Instrument getSelected() {
	    int index = table.getSelectedRow();
		if ( !NewsreadContentHolder.flag ) {
		if (index < 0) {
		    return Instrument.EMPTY;
		}
		}
		
		// Any index at or past the model's row count yields Instrument.EMPTY. When the flag is
		// clear, an index of -1 (no selection) also yields EMPTY before this check.
		if (index < model.getRowCount())
			return (Instrument) model.getRows().get(index);
		else
		    return Instrument.EMPTY;
	}


	static StyleDecoratedRenderer getRenderer() {
	    return renderer;
	}
}
