package veldaren;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.event.MenuListener;

import trader.action.MenuAction;

/**
 * Menu that refreshes its items through a menu listener and lets
 * {@link MenuAction} actions create their own menu items.
 */
public class ActionMenu extends BaseMenu {

	public ActionMenu(trader.common.tag.Tag tag) {
		this(tag.getText());
	}
	
	public ActionMenu(String text) {
		super(text);
	}

	public ActionMenu(String text, boolean tearoff) {
		super(text, tearoff);
	}

	private MenuListener menuListener = new ActionMenuListener(this);

	/**
	 * Install menu listener
	 */
	@Override
	public void addNotify() {
		super.addNotify();

		// The listener is added only while the menu is part of a displayed hierarchy and is
		// removed again when the menu leaves it, so it is never registered twice.
		addMenuListener(menuListener);
	}

	/**
	 * Uninstall menu listener
	 */
	@Override
	public void removeNotify() {
		super.removeNotify();

		removeMenuListener(menuListener);
	}

	/**
	 * Updates the menu items that support it
	 */
	private void updateItems() {
		// Only items that are UpdatableMenuItem are refreshed; all other items are skipped.
		for (int index = 0; index < getItemCount(); index++) {
			JMenuItem menuItem = getItem(index);
			if (menuItem instanceof UpdatableMenuItem) {
				((UpdatableMenuItem) menuItem).update();
			}
		}
	}

	/**
	 * Lets a {@link MenuAction} create its own menu item
	 * 
	 * @param a
	 */
	@Override
	protected final JMenuItem createActionComponent(Action a) {
		// A MenuAction builds its own menu item. Every other action gets the standard item from
		// the superclass. The method is final, so subclasses cannot change this.
		if (a instanceof MenuAction) {
			return ((MenuAction) a).createMenuItem();
		}else{
			return super.createActionComponent(a);
		}
	}

	// accessor for the menu listener
	static void refreshItems(ActionMenu menu) {
		menu.updateItems();
	}
}
