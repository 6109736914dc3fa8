/*
 * Swing panel that shows one kind of attached order for the parent order held by an
 * AttachedOrdersController. It has a header row (amount header, a summary title and an optional
 * extra component) above an expandable content panel. The content panel holds an optional message
 * area and the entry table, then either a warning label or, for the stop-loss kind, an action
 * button and an OCA group selector. The constructor registers a state listener on the model, and
 * handleEvent routes the model's events to the expand, collapse, title and message-area updates.
 * Inside a ViewHost, expand and collapse run as transitions; without one, the final state is
 * applied at once. destroy removes the listener and releases the parts.
 */
package trader.extendedentry.attached;

import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;

import feature.selector.Selector;

import jclient.ClientContext;
import jclient.ClientSession;
import jclient.Instrument;
import jclient.Order;

import jfix.OCAType;

import veldaren.plaf.buttons.ActionButton;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ColorPalette;
import jutils.Flag;
import jutils.StringUtils;

import qmor.ap.Listener;
import qmor.ap.ViewHost;

import scanner.sidecar.vehicle.fields.selector.ContentLayout;

import trader.action.Action;
import trader.common.ComponentUtil;

import obtator.trader.common.Disposable;
import obtator.trader.common.traverse.Traverser;

public class AttachedEntry extends EntryPanel implements Disposable
{
	/**
	 * Set as this panel's border only while the content panel is expanded: a 1 px right and bottom
	 * inset around a rounded border.
	 */
	private static final Border		expandedBorder		= BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 1, 1), new RoundedBorder(ColorPalette.BORDER, 1, 7, 8));
	/**
	 * Left inset of 9 px that wrapComponent applies to indented rows.
	 */
	private static final Border		indentBorder		= BorderFactory.createEmptyBorder(0, 9, 0, 0);

	private final AttachedOrdersController		entryModel;
	private final Type				entryKind;
	private final EntryHeader							amountField;
	private final JLabel							messageLabel		= new JLabel();
	private final JPanel							headerPanel			= ComponentUtil.createPanel(2);

	private final JComponent						extraComponent;

	private final ActionButton						actionButton;

	private final JPanel							eastPanel;
	private final OcaCombo							ocaCombo;
	private final JLabel							ocaLabel;

	private final EntryTable						tableView;

	private final JPanel							headerRow;

	private final StateListener						stateListener		= new StateListenerImpl(this);

	private final Font								font;
	private final WintabColorSchemaStyle			colorStyle;

	private JComponent								warningLabel;

	private final ExpandablePanel					contentPanel;

	private final Action							expandAction		= new ExpandAction(this);

	private final Listener							expandCallback		= new ExpandCallback(this);

	private final Listener							collapseCallback	= new CollapseCallback(this);

	private final Transition						expandTransition;

	private final Transition						collapseTransition;

	private final RefreshListener					refreshListener		= new RefreshListener(this, Listener.DEFAULT);

	private final Selector							selector			= new Selector(true);
	private TypePanel								detailsHandle;

	private final trader.order.message.MessagePanel	messageArea;
	private JComponent								messageWrapper;

	/**
	 * Ids of this kind's orders whose instrument is tradable, rebuilt by updateSelectedIds and
	 * refreshSelectionState; TRADABLE_STATE_CHANGED removes ids whose instrument is no longer
	 * tradable.
	 */
	private final Set<Long>							flaggedIds			= new HashSet<Long>();

	public Type getEntryKind()
	{
		return entryKind;
	}

	public JComponent getExtraComponent()
	{
		return extraComponent;
	}

	public AttachedOrdersController getEntryModel()
	{
		return entryModel;
	}

	/**
	 * Read on every call, while messageArea is non-null only if this returned true during
	 * construction.
	 */
	private boolean isFeatureEnabled()
	{
		return ClientContext.getInstance().getFeatures().isOrderMessagesEnabled();
	}

	public AttachedEntry(AttachedOrdersController model, Type kind, Font font, WintabColorSchemaStyle colorStyle)
	{
		this.entryModel = model;
		this.entryKind = kind;
		this.font = font;
		this.colorStyle = colorStyle;

		// Only the stop-loss kind gets the action button, OCA combo and east panel; for other
		// kinds they stay null and later code checks for that.
		if (entryKind == AttachedOrdersController.STOP_LOSS)
		{
			actionButton = new ActionButton(trader.common.tag.Labels.ACTION_BUTTON);
			ocaCombo = new OcaCombo();

			JLabel label = null;

			// A parent order gets no read-only label, so the combo is shown; a locked non-parent
			// order with an OCA shows that OCA as fixed text instead.
			if (Order.isParent(entryModel.getParentOrder()))
			{
				label = null;
			}
			else if (entryModel.getParentOrder().isLocked())
			{
				label = entryModel.getParentOrder().getOca() != null ? new JLabel(OcaCombo.labelOf(entryModel.getParentOrder().getOca())) : null;
			}

			ocaLabel = label;
			// Runs after ocaCombo and ocaLabel are assigned, because createEastPanel reads both.
			eastPanel = createEastPanel();
		}
		else
		{
			actionButton = null;
			ocaCombo = null;
			ocaLabel = null;
			eastPanel = null;
		}

		tableView = createTableView();

		setLayout(new BorderLayout());
		setOpaque(false);

		contentPanel = new ExpandablePanel(model, kind);

		// Both transitions animate contentPanel, so they can only be built once it exists.
		expandTransition = new Transition(contentPanel, expandCallback, false);
		collapseTransition = new Transition(contentPanel, collapseCallback, true);

		contentPanel.setLayout(new ContentLayout());
		contentPanel.setOpaque(false);

		add(contentPanel, BorderLayout.CENTER);

		amountField = new EntryHeader(expandAction, entryModel, entryKind);

		messageLabel.setFont(ComponentUtil.deriveFont(FontSettings.defaultFont()));
		messageLabel.setForeground(ColorPalette.SECONDARY_TEXT);
		messageLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 0));

		headerPanel.setOpaque(false);
		headerPanel.add(amountField);
		headerPanel.add(messageLabel);

		headerRow = new JPanel();

		headerRow.setLayout(new BoxLayout(headerRow, BoxLayout.X_AXIS));
		headerRow.setOpaque(false);
		headerRow.add(headerPanel);
		headerRow.add(Box.createHorizontalGlue());

		// detailsHandle may be null, and so may the extra component; in both branches headerRow
		// ends up in NORTH.
		detailsHandle = kind.createPanel(entryModel, this);
		extraComponent = entryKind.buildExtra(detailsHandle);

		if (extraComponent != null)
		{
			headerRow.add(extraComponent);
			headerRow.add(ComponentUtil.createSpacer());

			add(headerRow, BorderLayout.NORTH);
		}
		else
		{
			add(headerRow, BorderLayout.NORTH);
		}

		// The message area exists only when order messages are enabled; code that uses it checks
		// for null or for the feature first.
		if (isFeatureEnabled())
		{
			messageArea = new trader.order.message.MessagePanel(WintabColorSchemaStyle.POPUP);

			messageArea.getComponent().setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
			messageArea.getComponent().setOpaque(false);
		}
		else
		{
			messageArea = null;
		}

		// Must follow messageArea's assignment, since it pushes the conflicting checked orders
		// into messageArea's model.
		updateSelectedIds();

		if (detailsHandle != null)
		{
			selector.bind(detailsHandle);
		}

		entryModel.addListener(stateListener);

		// Called last because it adds messageArea, tableView, actionButton and eastPanel, all
		// assigned above.
		rebuildContent();
	}

	private OCAType currentOcaType()
	{
		// Falls back to OCAType.DEFAULT when there is no model or no parent order.
		return entryModel == null || entryModel.getParentOrder() == null ? OCAType.DEFAULT : entryModel.getParentOrder().getOca();
	}

	/**
	 * Right-aligned row with the OCA group caption and then either the read-only ocaLabel or the
	 * editable combo; the change handler goes on the combo in both cases.
	 */
	private JPanel createEastPanel()
	{
		final Font efont = ComponentUtil.adjustFont(font);

		JPanel eastPanel = new JPanel();

		eastPanel.setLayout(new BoxLayout(eastPanel, BoxLayout.LINE_AXIS));

		JLabel ocaClabel = trader.common.tag.Labels.OCA_GROUP.createLabel();

		ocaClabel.setForeground(OcaCombo.TEXT_COLOR);
		ocaClabel.setOpaque(false);
		ocaClabel.setFont(efont);

		eastPanel.add(ocaClabel);
		eastPanel.add(ComponentUtil.createSpacer());
		eastPanel.setOpaque(false);

		ocaCombo.setFont(efont);
		ocaCombo.setBorder(BorderFactory.createLineBorder(ColorPalette.BORDER));

		if (ocaLabel != null)
		{
			ocaLabel.setFont(efont);
			ocaLabel.setOpaque(false);
			ocaLabel.setForeground(OcaCombo.TEXT_COLOR);
			ocaLabel.putClientProperty("noDistinctFg", Boolean.TRUE);

			eastPanel.add(ocaLabel);
		}
		else
		{
			ocaCombo.setFont(efont);
			ocaCombo.setBorder(BorderFactory.createLineBorder(ColorPalette.BORDER));

			eastPanel.add(ocaCombo);
		}

		eastPanel.setOpaque(false);

		ocaCombo.addActionListener(new OcaChangeHandler(this));

		eastPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 1));

		return ComponentUtil.addBorderPanel(eastPanel, BorderLayout.EAST);
	}

	/**
	 * Clears the content panel and adds rows top-down: the unindented message area, then the
	 * table, then either the warning label or the action button and OCA row.
	 */
	private void rebuildContent()
	{
		contentPanel.removeAll();

		if (messageArea != null)
		{
			messageWrapper = wrapComponent(messageArea.getComponent(), false);

			contentPanel.add(messageWrapper);
		}

		contentPanel.add(wrapComponent(tableView, true));

		// Kinds that need a warning return here, so they never get the action button row.
		if (entryKind.needsWarning())
		{
			warningLabel = createWarningLabel();

			contentPanel.add(wrapComponent(ComponentUtil.asWrapped(warningLabel), true));

			return;
		}

		if (actionButton != null)
		{
			actionButton.addHandler(new ActionButtonHandler(this));

			contentPanel.add(wrapComponent(ComponentUtil.asWrapped(actionButton), true));
			contentPanel.add(wrapComponent(eastPanel, true));
		}
	}

	/**
	 * Marks the panel expanded before updating the title and state, because both read
	 * contentPanel.isExpanded(); passing true also refreshes the details panel.
	 */
	private void onExpanded()
	{
		contentPanel.setExpanded(true);

		updateTitle();
		updateExpandedState(true);

		ViewHost viewHost = ViewHost.of(this);

		if (viewHost == null)
		{
			return;
		}

		ComponentUtil.notifyChange(viewHost);
	}

	/**
	 * Mirror of onExpanded for the collapsed state; the host is told to relayout only if one is
	 * found.
	 */
	private void onCollapsed()
	{
		contentPanel.setExpanded(false);

		updateExpandedState(true);
		updateTitle();

		ViewHost viewHost = ViewHost.of(this);

		if (viewHost == null)
		{
			return;
		}

		ComponentUtil.notifyChange(viewHost);
	}

	/**
	 * Shows or hides the table, button and warning for whether this kind is enabled in the model,
	 * then sets the border for the current expansion.
	 */
	private void updateExpandedState(boolean transition)
	{
		final boolean enabled = entryModel.isEnabled(entryKind);

		if (enabled)
		{
			tableView.setVisible(true);
		}
		else
		{
			tableView.setVisible(false);
			// Discards any active cell edit so that no editor stays open in the hidden table.
			cancelTableEdits();
		}

		setBorder(contentPanel.isExpanded() ? expandedBorder : null);

		if (actionButton != null)
		{
			actionButton.setVisible(enabled);
			updateSettingsButton();
		}

		if (warningLabel != null)
		{
			// The warning is shown exactly when the kind is disabled, the opposite of the table
			// and button.
			warningLabel.setVisible(!enabled);
		}

		if (detailsHandle != null)
		{
			// The details panel is refreshed only on a transition; onResizeRequest passes false.
			if (transition)
			{
				detailsHandle.refresh();
			}
		}
	}

	/**
	 * Shows the kind's title next to the header only while the panel is collapsed and the title is
	 * not blank; for example, "  " trims to "" and the label is hidden. It does nothing while the
	 * model is updating.
	 */
	private void updateTitle()
	{
		if (entryModel.isUpdating())
		{
			return;
		}

		final String text = StringUtils.orEmpty(entryKind.getTitle(entryModel)).trim();

		if (!contentPanel.isExpanded() && StringUtils.hasText(text))
		{
			messageLabel.setText(text);
			messageLabel.setVisible(true);
		}
		else
		{
			messageLabel.setVisible(false);
			messageLabel.setText(null);
		}
	}

	@Override
	public void destroy()
	{
		if (messageArea != null)
		{
			messageArea.destroy();
		}

		selector.destroy();

		entryModel.removeListener(stateListener);

		contentPanel.release();
		tableView.reset();
	}

	public void expandAll()
	{
		Traverser.over(new TraverseVisitor(this), tableView).run();
	}

	/**
	 * Rebuilds flaggedIds from all entries of this kind, checked or not. It also collects the
	 * checked entries whose order has a conflict of any severity and sends them to the message
	 * area. With three entries, two checked and one of those in conflict, the message area gets
	 * one order.
	 */
	private void updateSelectedIds()
	{
		if (!isFeatureEnabled())
		{
			return;
		}

		flaggedIds.clear();

		final List orders = new ArrayList();

		for (OrderEntry entry : entryModel.getEntries(entryKind))
		{
			if (Instrument.isTradable(entry.getOrder().getInstrument()))
			{
				flaggedIds.add((long) entry.getOrder().getId());
			}

			if (!entry.getCheckBox().isSelected())
			{
				continue;
			}

			if (entry.getOrder().hasConflict(IPresetsConflictAwareAttribute.ConflictSeverity.ANY))
			{
				orders.add(entry.getOrder());
			}
		}

		messageArea.getModel().setOrders(orders);
	}

	/**
	 * When expanded, a new message wrapper replaces the old one at index 0, so it sits above the
	 * table; when collapsed it is only removed.
	 */
	private void updateMessageArea(boolean expanded)
	{
		if (!isFeatureEnabled())
		{
			return;
		}

		updateSelectedIds();

		if (expanded)
		{
			if (messageWrapper != null)
			{
				contentPanel.remove(messageWrapper);
			}

			messageWrapper = wrapComponent(messageArea.getComponent(), false);

			contentPanel.add(messageWrapper, 0);
			headerRow.invalidate();
		}
		else
		{
			if (messageWrapper != null)
			{
				contentPanel.remove(messageWrapper);
			}

			headerRow.invalidate();
		}
	}

	/**
	 * Puts the kind's label text in place of the last "%s" in the warning text; "Enable %s" with
	 * label "Stop loss" becomes "Enable Stop loss". The text must contain "%s", or substring(0,
	 * -1) throws. The label starts hidden until updateExpandedState shows it.
	 */
	private JComponent createWarningLabel()
	{
		final WarningAction action = new WarningAction(this, trader.common.tag.Labels.WARNING_LINK.getText());
		final String message = trader.common.tag.Labels.WARNING_TEXT.getText();
		final int index = message.lastIndexOf("%s");
		final WarningLabel warningLabel = new WarningLabel(message.substring(0, index) + entryKind.getLabel().getText() + message.substring(index + "%s".length()), ColorPalette.WARNING, action);

		warningLabel.setOpaque(false);
		warningLabel.setForeground(ColorPalette.WARNING);
		warningLabel.setFont(font);
		warningLabel.setVisible(false);

		warningLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

		return warningLabel;
	}

	/**
	 * Refreshes the ids, then asks the host to animate both transitions; nothing is animated
	 * outside a ViewHost.
	 */
	private void refreshTransitions()
	{
		updateSelectedIds();

		ViewHost viewHost = ViewHost.of(this);

		if (viewHost == null)
		{
			return;
		}

		viewHost.animate(collapseTransition, expandTransition);
	}

	private void handleEvent(StateEvent event)
	{
		final ViewHost viewHost = ViewHost.of(this);

		switch (event.getKind())
		{
			// Disables the combo while the parent order is locked. When the panel's flag already
			// matches the model, nothing more happens; otherwise the message area is set for the
			// model's state and a transition toward it is fired.
			case SELECTION_STATE_CHANGED:
			{
				if (ocaCombo != null)
				{
					ocaCombo.setEnabled(!entryModel.getParentOrder().isLocked());
				}

				if (contentPanel.isExpanded() == entryModel.isExpanded(entryKind))
				{
					return;
				}

				updateMessageArea(entryModel.isExpanded(entryKind));
				applyTransition(!contentPanel.isExpanded());

				return;
			}

			case EXPANSION_STATE_CHANGED:
			{
				// An event with a null type applies to every kind.
				if ((event.getType() != null) && (event.getType() != entryKind))
				{
					return;
				}

				updateSettingsButton();
				// Inside a host and expanded in the model, it refreshes and requests a resize.
				// Without a host, it jumps to the final state with progress 1 or 0 and runs
				// onExpanded or onCollapsed directly.
				if ((viewHost != null) && entryModel.isExpanded(entryKind))
				{
					updateSelectedIds();
					refreshSelectionState();
					onResizeRequest();
				}
				else if (viewHost == null)
				{
					refreshSelectionState();
					contentPanel.setExpanded(entryModel.isExpanded(entryKind));

					if (contentPanel.isExpanded())
					{
						contentPanel.setProgress(1.d);

						updateSelectedIds();
						onExpanded();
					}
					else
					{
						contentPanel.setProgress(0.d);
						onCollapsed();
					}
				}
				else
				{
					refreshSelectionState();

					if (contentPanel.isExpanded())
					{
						if (entryModel.isExpanded(entryKind))
						{
							updateSelectedIds();
						}
					}
				}

				updateTitle();

				return;
			}

			case TRADABLE_STATE_CHANGED:
			{
				if ((event.getType() != null) && (event.getType() != entryKind))
				{
					return;
				}

				// Only while expanded: each entry whose instrument became untradable is dropped
				// from flaggedIds, and the message area is refreshed once per dropped entry.
				if (!entryModel.isExpanded(entryKind))
				{
					return;
				}

				for (OrderEntry orderEntry : entryModel.getEntries(entryKind))
				{
					if (!Instrument.isTradable(orderEntry.getOrder().getInstrument()) && flaggedIds.contains((long) orderEntry.getOrder().getId()))
					{
						flaggedIds.remove((long) orderEntry.getOrder().getId());
						updateMessageArea(contentPanel.isExpanded());
					}
				}

				if (viewHost != null)
				{
					onResizeRequest();
				}

				return;
			}

			case OCA_STATE_CHANGED:
			{
				if ((event.getType() != null) && (event.getType() != entryKind))
				{
					return;
				}

				// The title is only shown while collapsed, so an expanded entry skips the update.
				if (entryModel.isExpanded(entryKind))
				{
					return;
				}

				updateTitle();

				return;
			}

			case CHILD_PRICES_CHANGED:
			{
				// This case and CONFLICT_STATE_CHANGED use break rather than return, so they reach
				// the message-area refresh below; every other case returns.
				if (entryModel.isExpanded(entryKind) && entryKind.isExpandable())
				{
					refreshTransitions();
				}

				break;
			}

			case CONFLICT_STATE_CHANGED:
			{
				break;
			}

			default:
			{
				return;
			}
		}

		// Shared tail: refresh the message area for events of this kind
		if ((event.getType() == null) || (event.getType() == entryKind))
		{
			updateMessageArea(contentPanel.isExpanded());
		}
	}

	/**
	 * Passes false so the details panel is not refreshed, then asks the host to run
	 * refreshListener and repaint.
	 */
	private void onResizeRequest()
	{
		updateExpandedState(false);

		ViewHost viewHost = ViewHost.of(this);

		if (viewHost == null)
		{
			return;
		}

		viewHost.fire(new Listener[] { refreshListener });
		viewHost.repaint();
	}

	/**
	 * Rebuilds flaggedIds like updateSelectedIds but leaves the message area alone, and syncs the
	 * combo with the parent's OCA. Rows are refreshed and layout revalidated only if at least one
	 * entry is in the table.
	 */
	private void refreshSelectionState()
	{
		flaggedIds.clear();

		boolean changed = false;

		for (OrderEntry entry : entryModel.getEntries(entryKind))
		{
			if (Instrument.isTradable(entry.getOrder().getInstrument()))
			{
				flaggedIds.add((long) entry.getOrder().getId());
			}

			if (tableView.includes(entry))
			{
				changed = true;
			}
		}

		if (ocaCombo != null)
		{
			ocaCombo.setOca(currentOcaType());
		}

		if (changed)
		{
			tableView.refreshRows();

			revalidate();
		}
	}

	/**
	 * Wraps a row in a transparent BorderLayout panel, indented with indentBorder when asked.
	 */
	private static JPanel wrapComponent(JComponent component, boolean indented)
	{
		JPanel panel = new JPanel();

		panel.setLayout(new BorderLayout());
		panel.setOpaque(false);

		if (indented)
		{
			panel.setBorder(indentBorder);
		}

		panel.add(component);

		return panel;
	}

	private EntryTable createTableView()
	{
		// The profit-taker kind gets its own table subclass; every other kind uses EntryTable.
		return entryKind == AttachedOrdersController.PROFIT_TAKER ? new ProfitEntryTable(this) : new EntryTable(this);
	}

	/**
	 * tableView may contain several JTables; each one's active editor is cancelled, so uncommitted
	 * input is discarded.
	 */
	private void cancelTableEdits()
	{
		List<Component> tables = new ArrayList<Component>();

		ComponentUtil.collectComponents(tableView, JTable.class, tables);

		if (StringUtils.isEmptyList(tables))
		{
			return;
		}

		for (Component c : tables)
		{
			TableCellEditor editor = ((JTable) c).getCellEditor();

			if (editor != null)
			{
				editor.cancelCellEditing();
			}
		}
	}

	/**
	 * The header is revalidated even without a host, but the transition is fired only when a
	 * ViewHost is found.
	 */
	private void applyTransition(boolean expanding)
	{
		headerRow.revalidate();

		ViewHost viewHost = ViewHost.of(this);

		if (viewHost == null)
		{
			return;
		}

		viewHost.fire(new Listener[] { expanding ? expandTransition : collapseTransition });
	}

	/**
	 * The button is visible only while the parent order has fewer than 4 events. With 3 the flag
	 * starts true and a SettingsHandler gets the flag and session; with 4 or more it is false and
	 * no handler is added.
	 */
	private void updateSettingsButton()
	{
		if ((actionButton == null) || (entryKind != AttachedOrdersController.STOP_LOSS))
		{
			return;
		}

		Flag visible = new Flag(4 > entryModel.getParentOrder().getEvents().count());

		if (visible.get())
		{
			final ClientSession session = ClientContext.getInstance().getSession();

			entryModel.getParentOrder().getEvents().addCallback(new SettingsHandler(this, visible, session));
		}

		actionButton.setVisible(visible.get());
	}

	/**
	 * Package-level static bridges to private state and methods, for helper classes in this
	 * package.
	 */
	static void handleEvent(AttachedEntry entry, StateEvent event)
	{
		entry.handleEvent(event);
	}

	static Type entryKindOf(AttachedEntry entry)
	{
		return entry.entryKind;
	}

	static ExpandablePanel contentPanelOf(AttachedEntry entry)
	{
		return entry.contentPanel;
	}

	static AttachedOrdersController entryModelOf(AttachedEntry entry)
	{
		return entry.entryModel;
	}

	static void updateExpandedState(AttachedEntry entry, boolean transition)
	{
		entry.updateExpandedState(transition);
	}

	static void onExpanded(AttachedEntry entry)
	{
		entry.onExpanded();
	}

	static EntryTable tableViewOf(AttachedEntry entry)
	{
		return entry.tableView;
	}

	static void cancelTableEdits(AttachedEntry entry)
	{
		entry.cancelTableEdits();
	}

	static void onCollapsed(AttachedEntry entry)
	{
		entry.onCollapsed();
	}

	static OcaCombo ocaComboOf(AttachedEntry entry)
	{
		return entry.ocaCombo;
	}

	static void updateSettingsButton(AttachedEntry entry)
	{
		entry.updateSettingsButton();
	}

	static Font fontOf(AttachedEntry entry)
	{
		return entry.font;
	}

	static WintabColorSchemaStyle colorStyleOf(AttachedEntry entry)
	{
		return entry.colorStyle;
	}
}
