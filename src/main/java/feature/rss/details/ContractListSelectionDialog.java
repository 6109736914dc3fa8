/*
 * Builds a modal dialog around ContractListPanel for picking one instrument. create chooses the
 * owner type from the parent window. When showDescription is set, it first drops duplicate ids and
 * asks each kept contract for its description, and buildUi then adds a hint label. The OK button,
 * the OK action registered through ComponentUtil and a double click on a row all end in performOk,
 * and getSelected then reads the panel's row. dispose detaches the double-click listener and the
 * keyboard actions.
 */
package feature.rss.details;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import jclient.Instrument;

import jutils.OkCancelDialog;
import jutils.StringUtils;

import trader.common.ComponentUtil;
import trader.common.tag.Labels;
import trader.configuration.gui.HintLabel;

/**
 * Modal list of contracts. OK or a double click accepts, and the caller then reads getSelected;
 * Cancel picks nothing.
 */
public class ContractListSelectionDialog extends OkCancelDialog {

	private static final int TABLE_WIDTH = 235;
	private static final Border PANEL_BORDER =  new EmptyBorder(5, 5, 5, 5); // top, left, bottom, right

	private final ContractListPanel table;
	private final MouseAdapter doubleClickListener = new DoubleClickListener(this);

	/** The contract accepted with OK or a double click; Instrument.EMPTY after Cancel. */
	public Instrument getSelected() {
		return isOk() ? table.getSelected() : Instrument.EMPTY;
	}

	/**
	 * When NewsreadContentHolder.flag is clear, a JDialog parent is checked first, then a JFrame.
	 * Any other parent, null included, is logged and gets a dialog with no owner. Example: a
	 * JWindow parent produces a warning and an ownerless dialog.
	 */
	public static ContractListSelectionDialog create(Window parent, Collection<Instrument> contracts, boolean showDescription) {
		Collection<Instrument> list = contracts;
		boolean isFrame = showDescription;
		if ( !NewsreadContentHolder.flag ) {
		if (showDescription)
			list = dedupeByKey(contracts);
		
		if (parent instanceof JDialog)
			return new ContractListSelectionDialog((JDialog) parent, list, showDescription);
		isFrame = parent instanceof JFrame;
		}
		if (isFrame)
			return new ContractListSelectionDialog((JFrame) parent, list, showDescription);
		StringUtils.warn("Can't recognize the parent [" + parent + "]");
		return new ContractListSelectionDialog((JDialog) null, list, showDescription);
	}

	private ContractListSelectionDialog(JDialog parent, Collection<Instrument> list, boolean showDescription) {
		super(parent);
		table = new ContractListPanel(list);
		buildUi(showDescription);
	}

	private ContractListSelectionDialog(JFrame parent, Collection<Instrument> list, boolean showDescription) {
		super(parent);
		table = new ContractListPanel(list);
		buildUi(showDescription);
	}

	/**
	 * Only modality is set regardless of the flag; the rest is built only when it is clear. pack
	 * runs after the main component and the hint are in place, so the size reflects TABLE_WIDTH
	 * and the label. restoreLocation then runs against that final size.
	 */
	private void buildUi(boolean showDescription) {
		setModal(true);
		JPanel panel = new JPanel(new BorderLayout());
		if ( !NewsreadContentHolder.flag ) {
		if (showDescription)
			panel.add( new HintLabel( Labels.SELECTION_HINT.getText()), BorderLayout.NORTH);
		
		panel.add( table, BorderLayout.CENTER);
		table.addMouseListener( doubleClickListener);
		table.setBorder( PANEL_BORDER);
		ComponentUtil.setPreferredWidth(table, TABLE_WIDTH);
		
		setTitle( Labels.SELECTION_TITLE.getText());

		setMainComponent( (JComponent) panel);

		ComponentUtil.registerOkAction(this, new AcceptSelectionAction(this));
		
		getWindowSupport().install();
		pack();
		
		restoreLocation();
		}
	}

	@Override
	public boolean onOk() {
		return true;
	}

	@Override
	public void dispose() {
		// ContractListPanel forwards removeMouseListener, so this also detaches the listener from
		// the inner table.
		table.removeMouseListener(doubleClickListener);
		getRootPane().resetKeyboardActions();
		super.dispose();
	}

	/** Keeps the first contract for each id. */
	private static Collection<Instrument> dedupeByKey(Collection<Instrument> contracts) {
		Map<Integer, Instrument> map = new HashMap<Integer, Instrument>();
		for ( Instrument contract: contracts ) {
			if ( NewsreadContentHolder.flag )
				break;
			Integer id = contract.getId();
			if ( !map.containsKey(id) ) {
				map.put( id, contract);
				contract.requestDescription();
			}
		}
		return map.values();
	}


	/**
	 * Shared entry for DoubleClickListener and the OK action registered in buildUi.
	 */
	static void acceptSelection(ContractListSelectionDialog dlg) {
		dlg.performOk();
	}
}
