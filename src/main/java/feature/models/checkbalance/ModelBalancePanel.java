/*
 * Shows the outcome of a model balance check inside a tab, using a card layout that switches
 * between a progress view, a message that no models are unbalanced, an aborted label and a table
 * of unbalanced models. The constructor registers two listeners with the balance checker service.
 * Model lists and progress values from those listeners are passed to the Swing event thread with
 * invokeLater before any component is touched. setModels fills the table and chooses the card, and
 * resetToWaiting shows the progress card before starting a new check. unsubscribe removes the same
 * two listener instances that the constructor added, and the package-level static accessors at the
 * end let helper classes reach the panel's private parts.
 */
package feature.models.checkbalance;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import feature.lineup.BackgroundStyler;

import jclient.ClientContext;

import jfa.ui.AdvisorValidationConfig;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.RowCell;

import veldaren.wintab.grid.WintabViewMode;

import trader.action.ActionException;
import trader.action.ActionManager;
import trader.action.ActionTarget;
import trader.common.ComponentUtil;
import trader.common.hotkey.HotkeyMap;
import trader.common.tag.I18nLabel;
import trader.tab.Tab;
import trader.tab.TabContent;

/**
 * Tab panel for viewing the balance status of models.
 */
@SuppressWarnings("serial")
public class ModelBalancePanel extends JPanel implements TabContent, ActionTarget {
	/**
	 * These are the keys under which each view is added to the CardLayout; showCard and the
	 * package accessor switchCard look the views up by these exact strings.
	 */
	private static final String WAITING_CARD = "WAITING";
	private static final String UNBALANCE_CARD = "UNBALANCE";
	private static final String BALANCE_CARD = "BALANCE";
	private static final String ABORTED_CARD = "ABORTED";

	/**
	 * Holds renderer colors shared with helper classes through rendererOf. Its colors are reset
	 * whenever the panel background is set to the lineup background color.
	 */
	private final CustomRenderer controller = new CustomRenderer();
	private final ModelBalanceTab tab;

	private final JPanel cards = new JPanel(new CardLayout());
	private final BasicTable<UnbalancedModel> table;
	/**
	 * This field is initialized before the constructor body runs, so the table built there already
	 * has its five columns. createTableModel hands this panel to the reason and rebalance columns
	 * before fields set in the constructor, such as tab and footer, have values.
	 */
	private final RowCell<UnbalancedModel> tableModel = new RowCell<>(createTableModel());
	private final ModelBalanceProgressPanel progressPanel = new ModelBalanceProgressPanel();

	private WintabViewMode viewMode;

	private final ModelBalanceFooter footer;

	/**
	 * Each new list of unbalanced models is deferred to the event thread, so the table and card
	 * changes in setModels run there whichever thread the checker calls from.
	 */
	private final jalrotor.models.ModelListener<List<UnbalancedModel>> unbalancedModels = jalrotor.models.ModelListeners.create(
			unbalancedModels -> SwingUtilities.invokeLater(() -> setModels(unbalancedModels)));

	/**
	 * Progress values are likewise moved to the event thread before the progress bar and status
	 * label are updated.
	 */
	private final jalrotor.models.ModelListener<CheckProgress> progressModel = jalrotor.models.ModelListeners.create(
			progress -> SwingUtilities.invokeLater(() -> progressPanel.updateProgress(progress)));

	public WintabViewMode getViewMode() {
		return viewMode;
	}

	public void setViewMode(WintabViewMode viewMode) {
		this.viewMode = viewMode;
	}

	@Override
	public Tab getTab() {
		return tab;
	}

	private static ClientContext getClient() {
		return ClientContext.getInstance();
	}

	private static AdvisorValidationConfig getAdvisorConfig() {
		return getClient().getSession().getAdvisorData().getAdvisorValidationConfig();
	}

	/**
	 * The checker is looked up through the client context on every call rather than stored, so
	 * registering in the constructor and removing in unsubscribe both resolve it the same way.
	 */
	private static ModelBalanceChecker getBalanceService() {
		return getClient().getServices().getAccountServices().getModelBalanceChecker();
	}

	private static ModelBalanceConfig getModelBalanceConfig() {
		return getClient().getSession().getAdvisorData().getModelBalanceConfig();
	}

	public ModelBalancePanel(ModelBalanceTab tab) {
		super(new BorderLayout());
		this.tab = tab;
		footer = new ModelBalanceFooter(this);

		// The table starts with the sort order defined by the column list it displays.
		table = new ModelBalanceTable(this,
				tableModel, tableModel.getColumns().getSortOrder());
		table.getTableHeader().setFocusable(false);
		table.setRowHeight(20);
		table.setIntercellSpacing(new Dimension(2, 4));
		// Rows can't be selected; the table only shows results.
		table.setRowSelectionAllowed(false);
		table.setStyle(3);

		final JPanel unbalanceModelsPanel = new JPanel(new BorderLayout());
		unbalanceModelsPanel.add(createMessageArea("Unbalanced_Models_message"), BorderLayout.NORTH);
		unbalanceModelsPanel.add(new JScrollPane(table), BorderLayout.CENTER);

		// CardLayout initially shows the first card added, so the progress view is visible until a
		// result or an abort switches cards.
		cards.add(progressPanel, WAITING_CARD);
		cards.add(new JLabel(Language.a("No_Unbalanced_Models_message"), JLabel.CENTER), BALANCE_CARD);
		cards.add(new I18nLabel("Abort"), ABORTED_CARD);
		cards.add(unbalanceModelsPanel, UNBALANCE_CARD);

		add(cards, BorderLayout.CENTER);
		add(footer, BorderLayout.SOUTH);

		// The listeners are registered only after every card exists, so the first list or progress
		// value delivered finds the table and progress bar in place.
		getBalanceService().addModelsListener(unbalancedModels);
		getBalanceService().addProgressListener(progressModel);
	}

	@Override
	public void setBackground(Color bg) {
		// The colors are compared by identity, so the renderer colors are reset only when the
		// exact shared lineup color object is passed in.
		if (bg == BackgroundStyler.backgroundColor)
			controller.resetColors();
		super.setBackground(bg);
	}

	private static JComponent createMessageArea(String key) {
		// A read-only JTextArea with word wrapping serves as a multi-line label for the localized
		// message.
		final JTextArea txt = new MessageTextArea();
		txt.setBorder(BorderFactory.createEmptyBorder());
		txt.setLineWrap(true);
		txt.setWrapStyleWord(true);
		// Removing the highlighter stops selected text from being shown highlighted.
		txt.setHighlighter(null);
		txt.setEditable(false);
		// A non-opaque area lets the parent panel's background show through.
		txt.setOpaque(false);
		txt.setText(Language.a(key));
		txt.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
		return txt;
	}

	private void showCard(String cardName) {
		((CardLayout) cards.getLayout()).show(cards, cardName);
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension size = super.getPreferredSize();
		return ComponentUtil.fitWidth(size, 650);
	}

	public void setModels(List<UnbalancedModel> unbalanceModels) {
		// With an empty list the table keeps whatever rows it held before and the footer is not
		// refreshed; only the card changes.
		if (unbalanceModels.isEmpty()) {
			showCard(BALANCE_CARD);
			return;
		}

		// The old rows are cleared first, so the table shows exactly the latest list. For example,
		// a list of three models leaves three rows and shows the unbalanced card.
		tableModel.clearRows();

		for (final UnbalancedModel model : unbalanceModels)
			tableModel.addRow(model);

		// A single change event is fired after all rows are added, rather than one event per row.
		tableModel.fireTableDataChanged();

		showCard(UNBALANCE_CARD);

		// The footer update is queued as a later event, so it runs after the card switch and table
		// refresh have been processed.
		SwingUtilities.invokeLater(footer::update);
	}

	private void resetToWaiting() {
		// The waiting card is shown before the check starts, so progress updates from the new
		// check land in a visible progress panel.
		showCard(WAITING_CARD);
		getBalanceService().startCheck();
	}

	public void applyFont(Font f) {
		setFont(f);
	}

	@Override
	public ActionTarget getActionTarget() {
		return this;
	}

	@Override
	public HotkeyMap getHotkeys() {
		return getClient().getActionManager().getHotkeyMap();
	}

	@Override
	public ActionManager getActions() {
		return getClient().getActionManager();
	}

	@Override
	public List<Component> getExtraComponents() {
		return null;
	}

	@Override
	public void performAction() throws ActionException {
	}

	public void setPink(boolean pink) {
		table.goPink(pink);
	}

	private ColumnList createTableModel() {
		// The columns are added in this order, which is the order they appear in the table: name,
		// unbalanced accounts, unbalanced contracts, reason, and rebalance.
		final ColumnList tableModel = new ColumnList();
		tableModel.add(new ModelNameColumn());
		tableModel.add(new UnbalancedAccountsColumn());
		tableModel.add(new UnbalancedContractsColumn());
		tableModel.add(new ModelReasonColumn(this));
		tableModel.add(new ModelRebalanceColumn(this));
		return tableModel;
	}

	public void unsubscribe() {
		// This removes the two listener objects added in the constructor; until it runs, the
		// checker keeps delivering updates to this panel.
		getBalanceService().removeModelsListener(unbalancedModels);
		getBalanceService().removeProgressListener(progressModel);
	}

	// Accessors for the helper classes of this package.

	static void switchCard(ModelBalancePanel panel, String cardName) {
		panel.showCard(cardName);
	}

	static ModelBalanceFooter footerOf(ModelBalancePanel panel) {
		return panel.footer;
	}

	static ModelBalanceProgressPanel progressPanelOf(ModelBalancePanel panel) {
		return panel.progressPanel;
	}

	static BasicTable tableOf(ModelBalancePanel panel) {
		return panel.table;
	}

	static RowCell tableModelOf(ModelBalancePanel panel) {
		return panel.tableModel;
	}

	static ModelBalanceChecker balanceService() {
		return getBalanceService();
	}

	static ModelBalanceConfig modelBalanceConfig() {
		return getModelBalanceConfig();
	}

	static void restartCheck(ModelBalancePanel panel) {
		// Restarting shows the waiting card and starts a new check through resetToWaiting.
		panel.resetToWaiting();
	}

	static AdvisorValidationConfig advisorConfig() {
		return getAdvisorConfig();
	}

	static CustomRenderer rendererOf(ModelBalancePanel panel) {
		return panel.controller;
	}

	static ClientContext clientContext() {
		return getClient();
	}
}
