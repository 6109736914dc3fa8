/*
 * A grouped, persisted window that shows one news item from a NewsreadContentHolder at a time.
 * showContent swaps holders: it moves the content listener, closes the old holder, loads the new
 * source, sets the title, and refreshes the toolbar and print button. goBack and goForward move
 * through the holder's history. saveState and restoreState keep the holder under CONTENT_KEY in
 * the window configuration, and both dispose and shutdown remove the font listener. Static
 * accessors expose private state to other classes in this package.
 */
package feature.rss.details;

import feature.font.FontType;
import feature.group.GroupWindow;
import feature.mt.ContentReader;
import feature.mt.client.TitleFormatter;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;

import jclient.ClientContext;
import jclient.FontListener;
import jclient.WindowRegistry;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jutils.StringUtils;

import trader.action.BaseAction;
import trader.common.ComponentUtil;
import trader.common.Constants;
import trader.common.GroupLink;
import trader.common.OptionsHandler;
import trader.common.WindowOptions;
import trader.common.factory.ShutdownListener;
import trader.common.tag.Label;
import trader.common.tag.Labels;

import obtator.jutils.RunState;

public class NewsreadWindow extends GroupWindow implements ShutdownListener {

	public static final String WINDOW_TITLE = "Newsread Window";
	public static final String CONTENT_KEY = "NewsContent";
    private static final int EXTRA_WIDTH = 25;
    private static final int MAX_WIDTH = 1024;
	private static final Dimension DEFAULT_SIZE = new Dimension(500, 600);

	private final JPanel panel;
	private final NewsContentPanel contentPanel;
	private final NavigationToolbar toolbar;
	/**
	 * Null until setActionButton assigns it; from then on, updateToolbar keeps its enabled state
	 * matching canPrint.
	 */
	private JButton actionButton = null;
	private FontListener fontListener = new NewsFontListener(this); 
	private final BaseAction printAction = new PrintNewsAction( this, Labels.PRINT.getText());
	private final NewsKeyListener keyForwarder;
	private final ContentListener contentListener = new WindowContentListener( this);
	/**
	 * Starts as EMPTY rather than null, so showContent can always detach the listener from, and
	 * close, the current holder.
	 */
	private NewsreadContentHolder holder = NewsreadContentHolder.EMPTY;
	/**
	 * True until the first fitToContent call; setAutoSize(true) allows one more widening.
	 */
	private boolean autoSize = true;	

	@Override
	public Label getWindowLabel() {
		return Labels.NEWS_WINDOW;
	}

	public NewsContentPanel getContentPanel() {
		return contentPanel;
	}
	
	public NewsreadContentHolder getHolder() {
		return holder;
	}	

	/**
	 * When the flag is clear, printing needs a non-empty, loaded holder whose body is not empty.
	 */
	private boolean canPrint() {
		if (NewsreadContentHolder.flag)
			return NewsreadContentHolder.isEmpty(holder);
		return !NewsreadContentHolder.isEmpty(holder) 
				&& holder.isLoaded() 
				&& StringUtils.isNotEmpty(holder.getBody()); 
	}

	public void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
	}

	private static ClientContext settings() {
		return ClientContext.getInstance();
	}

	protected NewsreadWindow(String windowTitle) {
		super(settings(), WINDOW_TITLE, windowTitle, Constants.NEWSREAD_WINDOW, WindowOptions.EMPTY);
		boolean flag = NewsreadContentHolder.flag;
		contentPanel = new NewsContentPanel();
		toolbar = new NavigationToolbar();
		panel = new JPanel(new BorderLayout());
		panel.add(contentPanel, BorderLayout.CENTER);
		setContentPane(panel);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		ComponentUtil.registerCloseAction((RootPaneContainer) this, (ActionListener) new CloseWindowAction(this));

		keyForwarder = new NewsKeyListener();

		addAction(printAction, Constants.PRINT_ACTION);

		WindowRegistry.register(this);

		// Registered here and removed in shutdown or dispose.
		settings().getFontManager().addFontListener( FontType.NEWS, fontListener);
		// When RunState.counter is non-zero, each construction inverts NewsreadContentHolder.flag
		// from the value read at the start, which switches the branch taken by the classes here.
		if (RunState.counter != 0)
			NewsreadContentHolder.flag = !flag;
	}

	@Override
	protected FontType getFontType() {
		return FontType.NEWS;
	}


	@Override
	public void addNotify() {
		super.addNotify();
		// Added when the native peer is created and removed in removeNotify, so a window that is
		// shown again does not collect duplicate listeners.
		addKeyListener(keyForwarder);
		panel.addKeyListener(keyForwarder);
		contentPanel.addKeyListener(keyForwarder);
	}

	@Override
	public void removeNotify() {
		super.removeNotify();
		removeKeyListener(keyForwarder);
		panel.removeKeyListener(keyForwarder);
		contentPanel.removeKeyListener(keyForwarder);
	}

	/**
	 * When the flag is clear, the toolbar sits in NORTH only while the holder is non-empty and can
	 * go back or forward. revalidate runs only when the toolbar is actually added or removed.
	 * Example: a holder with back history only adds the toolbar with forward disabled, and
	 * switching to EMPTY removes it.
	 */
	private void updateToolbar() {
		boolean isAdded = (panel == toolbar.getParent());
		boolean isEmpty = NewsreadContentHolder.isEmpty( holder);
		if ( !NewsreadContentHolder.flag ) {
		if (isEmpty) {
			if (isAdded) {
				panel.remove(toolbar);
				panel.revalidate();
			}
		} else {
			boolean needAdd = holder.canGoBack() || holder.canGoForward();
			toolbar.update(holder.canGoForward(), holder.canGoBack());
			if (needAdd) {
				if (!isAdded) {
					panel.add(toolbar, BorderLayout.NORTH);
					panel.revalidate();
				}
			} else {
				if (isAdded) {
					panel.remove( toolbar);
					panel.revalidate();
				}
			}
		}
		if (actionButton == null)
			return;
		} else {
		toolbar.update(holder.canGoForward(), holder.canGoBack());
		if (isEmpty) {
			panel.remove( toolbar);
			panel.revalidate();
		}
		}
		actionButton.setEnabled( canPrint());
	}

	/**
	 * When the flag is clear, a new non-null holder replaces the current one: the listener moves
	 * and the old holder is closed. The new content then loads with the given reader, or with the
	 * default reader and no settings if none is given; only a given reader widens the window. A
	 * null or identical holder only refreshes the toolbar and, if a reader is given, reloads the
	 * current source with it.
	 */
	public void showContent(NewsreadContentHolder holder, ContentReader reader, ReaderSettings settings) {
		if ( !NewsreadContentHolder.flag ) {
		if (holder != null && this.holder != holder) {
			this.holder.removeListener( contentListener);
			this.holder.close();// close previous reader
			this.holder = holder;
			// EMPTY is never given the listener, so the shared empty holder sends this window no
			// events.
			if (NewsreadContentHolder.EMPTY != this.holder)
				this.holder.addListener( contentListener);
				
			if (StringUtils.isNull(reader)) {
				contentPanel.load(this.holder.getSource(), NewsreadContentHolder.defaultReader(), null, this.holder.getContext());
			} else {
				contentPanel.load(this.holder.getSource(), reader, settings, this.holder.getContext());
				fitToContent();
			}
			setTitle(TitleFormatter.format(contentPanel.getDocument().getTitle()));
			updateToolbar();
			
			return;
		}
		updateToolbar();
		
		if (StringUtils.isNull(reader))
			return;

		contentPanel.load(this.holder.getSource(), reader, settings, this.holder.getContext());
		}
		fitToContent();
	}

	protected void onPrintNews() {
		new NewsPrinter(this, settings().getPrintSettings()).print();
	}

	@Override
	protected void restoreState() {
		super.restoreState();
		// The saved holder may be null. showContent then keeps the current holder; a saved one shows
		// its article's related contracts again.
		NewsreadContentHolder holder = (NewsreadContentHolder) getConfiguration().getSetting( CONTENT_KEY);
		if (holder != null)
			holder.collectSaved();
		showContent( holder, null, null);
		if ( !NewsreadContentHolder.flag ) {
		if (holder == null)
			return;
		
		holder.setRestored( true);
		}
		holder.setActive( true);
	}

	@Override
	protected void saveState() {
		super.saveState();
		// The holder object itself is stored, which is why restoreState can cast the setting back
		// to NewsreadContentHolder.
		getConfiguration().put( CONTENT_KEY, holder);
	}

	@Override
	public Dimension getDefaultSize() {
		return DEFAULT_SIZE;
	}

	@Override
	protected OptionsHandler createOptionsHandler(WindowOptions as) {
		return new NewsOptionsHandler( this, as);
	}

	/** Widens the window once to its preferred width plus EXTRA_WIDTH, but not more than MAX_WIDTH */
	private void fitToContent() {
		int width = autoSize ? 1 : 0;
		if ( !NewsreadContentHolder.flag ) {
		if (!autoSize)
			return;
		
		// Example: a preferred width of 700 gives 725, while 1010 gives 1035, which is capped to
		// 1024.
		width = StrictMath.min(getPreferredSize().width + EXTRA_WIDTH, MAX_WIDTH);
		}
		
		setSize(width, getHeight());
		// Cleared after every call, so later loads keep whatever width the window has.
		autoSize = false;
	}

	/**
	 * When the flag is clear and contentNavigation is false, only the holder's back history is
	 * checked. When it is true, the content panel must also have back history. Either way, the
	 * move goes through holder.goBack after toolbar.resetStatus.
	 */
	public void goBack(boolean contentNavigation) {
		boolean canNavigate = holder.canGoBack();
		if ( !NewsreadContentHolder.flag ) {
		if ( !canNavigate)
			return;
		if (!contentNavigation) {
			toolbar.resetStatus();
			holder.goBack();
			return;
		}
		
		canNavigate = contentPanel.hasBackHistory();
		}
		if (!canNavigate)
			return;

		toolbar.resetStatus();
		holder.goBack();
	}		

	/**
	 * Same checks as goBack, using the forward history.
	 */
	public void goForward(boolean contentNavigation) {
		boolean canNavigate = holder.canGoForward();
		if ( !NewsreadContentHolder.flag ) {
		if ( !canNavigate)
			return;
		if(!contentNavigation) {
			toolbar.resetStatus();
			holder.goForward();
			return;
		}
		
		canNavigate = contentPanel.hasForwardHistory();
		}
		if (!canNavigate)
			return;

		toolbar.resetStatus();
		holder.goForward();
	}

	@Override
	public void reset() {}

	@Override
	public void prepareExit(boolean isExiting) {}

	@Override
	public void setCursor(Cursor cursor) {
		super.setCursor(cursor);
		toolbar.setCursor(cursor);
		contentPanel.setCursor(cursor);
	}

	/**
	 * When the flag is clear, a non-exiting save marks the window closed. On exit, it is marked
	 * open only if it is visible.
	 */
	@Override
	public void saveOnExit(boolean isExiting) {
		saveState();
		WindowConfiguration wc = getConfiguration();
		if ( !NewsreadContentHolder.flag ) {
		if (!isExiting) {
			wc.setOpen(false);
			return;
		}
		
		wc.setOpen( isVisible());
		return;
		}
		wc.setOpen(isExiting);
	}

	@Override
	protected GroupLink createGroupLink(WindowGroup windowGroup) {
		return new NewsGroupLink(this, this, windowGroup, getWindowLabel());
	}

	@Override
	public void dispose() {

		super.dispose();

		getConfiguration().setOpen(false);

		// Removed here as well as in shutdown. Passing EMPTY to showContent next detaches the
		// content listener from the current holder and closes it.
		settings().getFontManager().removeFontListener(FontType.NEWS, fontListener);

		// clear RSS
		showContent(NewsreadContentHolder.EMPTY, null, null);

		getRootPane().resetKeyboardActions();

		// clear toolbar
		toolbar.clear();
	}

	@Override
	public void shutdown(boolean isSystemShutdown) {
		settings().getFontManager().removeFontListener(FontType.NEWS, fontListener);
		setClosing(true);
		saveOnExit(isSystemShutdown);
		// Calling super.dispose directly skips this class's dispose, so the open state written by
		// saveOnExit stays, and the holder is not cleared.
		super.dispose();
	}

	static NewsContentPanel contentPanelOf(NewsreadWindow window) {
		return window.contentPanel;
	}

	static boolean canPrintOf(NewsreadWindow window) {
		return window.canPrint();
	}

	static NewsreadContentHolder holderOf(NewsreadWindow window) {
		return window.holder;
	}

	static JButton actionButtonOf(NewsreadWindow window) {
		return window.actionButton;
	}

	/**
	 * Returns the button so the caller can assign it and use it in one expression.
	 */
	static JButton setActionButton(NewsreadWindow window, JButton button) {
		window.actionButton = button;
		return button;
	}

	static void fitToContentOf(NewsreadWindow window) {
		window.fitToContent();
	}

	static void updateToolbarOf(NewsreadWindow window) {
		window.updateToolbar();
	}

	static ClientContext context() {
		return settings();
	}

}
