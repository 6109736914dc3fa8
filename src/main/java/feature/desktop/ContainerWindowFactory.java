/*
 * Opens the single container window: an open one is raised; otherwise a new ContainerWindow is
 * built over the session workspace's book snapshot. When there is no snapshot, a message is shown
 * instead. The static restore path rebuilds the window from a saved configuration.
 */
package feature.desktop;

import java.awt.Component;

import jclient.ClientContext;

import belvalio.WindowConfiguration;

import jutils.StringUtils;

import trader.common.BookSnapshot;
import trader.common.Capacity;
import trader.common.factory.WindowFactory;
import trader.common.tag.Messages;

public class ContainerWindowFactory extends WindowFactory {

	public static final String TITLE = "Container Window";
	
	private static final int initialSize = 4;
	
	
	public ContainerWindowFactory(ClientContext context) {
		super(context, new Capacity(initialSize));
	}

	@Override
	public String getTitle() {
		return TITLE;
	}
	
	public void openWindow(Component window) {
		// an open container is brought to the front instead of opening a second one
		obtator.jclient.TradingWindow open = ContainerWindow.openWindow(TITLE);
		if (open != null) {
			open.toFront();
			return;
		}
		// The snapshot comes from the current session's workspace; without one no window can be
		// built.
		BookSnapshot marketsBook = getContext().getSession().getWorkspace().getSnapshot();

		if (marketsBook != null) {
			createWindow(ClientContext.getInstance(), marketsBook);
		} else {
			StringUtils.showMessage(ClientContext.getMainFrame(), Messages.NO_BOOK.getText());
		}
	}

	private void createWindow(ClientContext context, BookSnapshot marketsBook) {
		ContainerWindow container = new ContainerWindow(context, context.getParentFrame(), marketsBook, TITLE);
		container.getWindow().open();
	}
	
	@Override
	public void setAllowCreate(boolean allowCreate) {
	}
	
	/**
	 * Only a configuration saved as open yields a window; an empty saved rectangle keeps the
	 * window's default placement.
	 */
	public static void restoreWindow(ClientContext context, 
			WindowConfiguration window, BookSnapshot snapshot) {
		if (window.isOpen()) {
			ContainerWindow container = new ContainerWindow(context, context.getParentFrame(), snapshot, TITLE);
			if (!window.getBounds().isEmpty()) {
				// the window takes back its saved place
				container.getWindow().setBounds(window.getBounds());
			}
			container.getWindow().open();
		} else {
			StringUtils.log("Not restoring JtsContainerWindow");
		}
	}
}
