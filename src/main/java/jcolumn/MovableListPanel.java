/*
 * Builds a panel holding a titled, scrollable list, an optional column of move-up, move-down and
 * show/hide-disabled buttons, and an optional show-disabled check box. The list starts on an empty
 * model; setModel swaps in a real one and registers a data listener, plus a listener for disabled
 * items when the model tracks them. Button enabling follows the list selection, and the show/hide
 * button is visible only while the model reports disabled items. Move actions ask the model to
 * move the selected row, then move the selection with it.
 */
package jcolumn;

import feature.selector.DisabledItemsModel;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListDataListener;

import ji18n.Language;

import trader.common.tag.LabelKey;
import trader.common.tag.Labels;

/**
 * Provides a list in a box with buttons to move the selected items up and down. The
 * list manages a list model that support moving items in itself.
 */
public class MovableListPanel extends JPanel
{
	/**
	 * Starts as the shared empty model so the list has a model before setModel is called.
	 */
	private jexec.MovableListModel model = jexec.MovableListModel.EMPTY;
	private final MovableList list;
	/**
	 * Null when buttons are not shown, which is why every method touching buttons checks for null
	 * first.
	 */
	private JButton[] buttons;
	private final trader.common.tag.LabeledCheckBox showDisabledBox = new trader.common.tag.LabeledCheckBox(Labels.SHOW_DISABLED);

	//----------------------------------------------------------------
	
	public jexec.MovableListModel getModel() { return model; }

	/** The list of the items. */
	public MovableList getList() { return list; }
	
	public boolean isShowDisabled() { return showDisabledBox.isSelected(); }
	public void setShowDisabled(boolean showDisabled) { showDisabledBox.setSelected(showDisabled); }
    
	//----------------------------------------------------------------
	
	public MovableListPanel(String borderTitle, boolean showButtons, boolean showDisabled)
	{
		setLayout(new BorderLayout(5, 5));
		
		list = new MovableList(model);
		list.addListSelectionListener(new ListSelectionHandler(this));
		JScrollPane listPane = new JScrollPane(list);
		listPane.setBorder(trader.common.ComponentUtil.createTitledBorder(borderTitle));
		
		
		JPanel container = new JPanel(new BorderLayout(5, 5));
		container.add(listPane, BorderLayout.CENTER);
		if (showButtons)
		{
			container.add(createButtonPanel(), BorderLayout.EAST);
		}
		if (showDisabled)
			container.add(showDisabledBox, BorderLayout.SOUTH);
		
		add(container, BorderLayout.CENTER);
		add(new JPanel(), BorderLayout.SOUTH);
		trader.common.ComponentUtil.applyDefaultStyle(this);
		
		// Sets the initial enabled state; with nothing selected the move buttons start disabled.
		updateButtonStates();
	}
	
	private JPanel createButtonPanel()
	{
		JButton btnUp = new MoveUpAction(this, new LabelKey("Move_Up")).createButton();
		JButton btnDown = new MoveDownAction(this, new LabelKey("Move_Down")).createButton();
		JButton btnShow = new ShowDisabledAction(this, new LabelKey("Show_Disabled")).createButton();
		
		// The show button must stay last: updateButtonStates and updateVisibility treat the last
		// entry, and updateShowDisabledText index 2, as that button.
		buttons = new JButton[]{ btnUp, btnDown, btnShow };
		for (int i = 0; i < buttons.length; ++i)
		{
			trader.common.ComponentUtil.styleButton(buttons[i]);
			trader.common.ComponentUtil.applyComponentStyle(buttons[i]);
		}
		
		JPanel panel = new JPanel();
		
		panel.setBorder(trader.common.ComponentUtil.createPanelBorder());
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(trader.common.ComponentUtil.createGap());
			panel.add(btnUp);
			panel.add(trader.common.ComponentUtil.createGap());
			panel.add(btnDown);
			panel.add(trader.common.ComponentUtil.createGap());
			// Subclasses add buttons here, between the move buttons and the glue that pushes the
			// show button to the bottom.
			addExtraButtons(panel);
			panel.add(Box.createVerticalGlue());
			panel.add(btnShow);
		
		return panel;
	}

	protected void addExtraButtons(JPanel buttonPanel)
	{}
	
	protected void onShowDisabled()
	{
		// only models that track disabled items support this toggle
		if (!(model instanceof DisabledItemsModel))
			return;
		
		// The text update returns the current hiding state, and the model is then set to the
		// opposite, so each call toggles hiding; the button text is set from the state before the
		// toggle.
		boolean deactivated = updateShowDisabledText();
		((DisabledItemsModel)model).setHidingDisabled(!deactivated);
	}
	
	/**
	 * Returns true when the model is hiding disabled items, in which case the button offers Show,
	 * otherwise Hide; models without disabled tracking count as not hiding.
	 */
	private boolean updateShowDisabledText()
	{
		boolean deactivated = model instanceof DisabledItemsModel ? ((DisabledItemsModel)model).isHidingDisabled() : false;
		if (buttons != null)
		{
			if (deactivated)
				buttons[2].setText(Language.a("Show_Disabled"));
			else
				buttons[2].setText(Language.a("Hide_Disabled"));
		}
		return deactivated;
	}
	
	//----------------------------------------------------------------
	// Model methods
	
	void updateButtonStates()
	{
		if (buttons == null)
			return;
		
		// Move buttons need a selected row; with none, every button except the last is disabled.
		Object item = list.getSelectedValue();
		for (int i = 0; i < buttons.length; ++i)
			buttons[i].setEnabled(item != null);
		// the show disabled button stays enabled
		buttons[buttons.length - 1].setEnabled(true);
		
		updateVisibility();
	}
	
	private void updateVisibility()
	{
		if (buttons == null)
			return;
		
		JButton showDisabledBtn = buttons[buttons.length - 1];
		
		// Hidden when the model does not track disabled items or has none.
		showDisabledBtn.setVisible(model instanceof DisabledItemsModel ? ((DisabledItemsModel)model).hasDisabledItems() : false);
		updateShowDisabledText();
	}

	public void setModel(final jexec.MovableListModel model, ListCellRenderer cellRenderer)
	{
		this.model = model;
		
		model.addListDataListener(listDataListener);
		
		if (this.model instanceof DisabledItemsModel)
		{
			DisabledItemsModel filterModel = (DisabledItemsModel) model;
			filterModel.addModelListener(new DisabledItemsListener(this, filterModel));
		}
		
		// The list switches models only after the listeners are attached, and updateVisibility
		// then sets the show button for the new model.
		list.setModel(model);
		list.setCellRenderer(cellRenderer);
		list.repaint();
		updateVisibility();
	}
	
	public void onMoveUp()
	{
		int i = list.getSelectedIndex();
		// A true result means the row moved, so the selection follows it one index up, e.g.
		// selected 3 becomes 2; with no selection the index passed is -1 and the model decides.
		if (model.moveUp(i))
		{
			list.setSelectedIndex(--i);
			list.ensureIndexIsVisible(i);
		}
	}
	
	public void onMoveDown()
	{
		int i = list.getSelectedIndex();
		// Same as moving up in the other direction: on success, selection 3 becomes 4.
		if (model.moveDown(i))
		{
			list.setSelectedIndex(++i);
			list.ensureIndexIsVisible(i);
		}
	}
	
	/**
	 * The selection is asked of the model, not of the list.
	 */
	public Object getSelection() { return model.getSelection(); }

	public void removeListDataListener()
	{
		// Detaches the shared listener from the current model only.
		model.removeListDataListener(listDataListener);
	}
	
	//----------------------------------------------------------------
	// Events
	
	public void applyShowDisabledOption()
	{
		// Re-applies the model's disabled-item filter; does nothing for models without disabled
		// tracking.
		if (model instanceof DisabledItemsModel)
			((DisabledItemsModel)model).applyFilter();
	}
	
	//----------------------------------------------------------------
	
	private final ListDataListener listDataListener = new ModelDataListener(this);
}
