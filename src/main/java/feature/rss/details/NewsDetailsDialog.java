/*
 * A small popup showing one news item's content. open picks the owner type. buildUi sets up the
 * panel and, when NewsreadContentHolder.flag is clear, loads the holder's source with the default
 * reader. It then titles the window from the loaded document, registers a content listener on the
 * holder and marks the holder active. scheduleShow defers display to ShowDialogTask through
 * Scheduler, and that task skips dialogs already disposed. Static accessors give other classes in
 * this package the listener, holder, content panel and disposeLock.
 */
package feature.rss.details;

import feature.mt.client.TitleFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.UIManager;

import jclient.ClientContext;

import veldaren.BaseDialog;
import veldaren.plaf.BladeDecoration;
import veldaren.plaf.BladeRootPaneUI;

import jutils.StringUtils;
import jutils.thread.AtomicFlag;

import trader.common.ComponentUtil;

import obtator.jutils.thread.Scheduler;

public class NewsDetailsDialog extends BaseDialog {

	private static final Dimension DEFAULT_SIZE = new Dimension(350, 200);
	private static final javax.swing.border.Border PANEL_BORDER = 
			new javax.swing.border.EmptyBorder(15, 5, 15, 5); // top, left, bottom, right
	
	private final NewsContentPanel content;
	private final NewsreadContentHolder holder;
	/**
	 * dispose sets it and isDisposed reads it, so a delayed show task that runs after disposal
	 * does nothing.
	 */
	private final AtomicFlag showLock = new AtomicFlag(false);
	private final AtomicFlag disposeLock = new AtomicFlag(false);

	private final ContentListener holderListener = new ContentLoadListener(this);

	@Override
	public boolean isDisposed() {
		return showLock.get();
	}

	public NewsreadContentHolder getHolder() {
		return holder;
	}

	private static ClientContext settings() {
		return ClientContext.getInstance();
	}

	private NewsDetailsDialog(JDialog parent, NewsreadContentHolder holder) {
		super(parent);
		this.holder = holder;
		this.content = new NewsContentPanel();
		buildUi();
	}

	private NewsDetailsDialog(JFrame parent, NewsreadContentHolder holder) {
		super(parent);
		this.holder = holder;
		this.content = new NewsContentPanel();
		buildUi();
	}

	/**
	 * Any parent that is not a JFrame, null included, goes to the JDialog constructor.
	 */
	public static NewsDetailsDialog open(Window parent, NewsreadContentHolder holder) {
		return (parent instanceof JFrame) ? 
				new NewsDetailsDialog((JFrame) parent, holder) 
				: new NewsDetailsDialog((JDialog) parent, holder);
	}

	private void buildUi() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground( UIManager.getColor("AnchorWindow.background"));
		panel.add(content, BorderLayout.CENTER);
		panel.setBorder(PANEL_BORDER);
		setContentPane(panel);
		
		BladeDecoration rootPane = BladeDecoration.of((RootPaneContainer) this);
		if ( !NewsreadContentHolder.flag ) {
		if (rootPane != null) {
			rootPane.getTitlePane().setInset( 0);
			rootPane.getTitlePane().setBackground( ((BladeRootPaneUI)getRootPane().getUI()).getTitleBackground());
		}
		getWindowSupport().install();
		setSize(DEFAULT_SIZE);
		StringUtils.centerOnScreen( this);
		
		content.load(holder.getSource(), NewsreadContentHolder.defaultReader(), null, holder.getContext());
		}
		// Read after load, so the title follows the document just loaded into the panel.
		setTitle( TitleFormatter.format(content.getDocument().getTitle()));
		holder.addListener( holderListener);		
		holder.setActive( true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		ComponentUtil.registerCloseAction((RootPaneContainer) this, (ActionListener) new FrameContext(this));
	}

	public void scheduleShow(int delay) {
		Scheduler.runLater(delay, new ShowDialogTask(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		if ( !NewsreadContentHolder.flag ) {
		// When the flag is clear, keyboard actions are reset only when setting showLock returns
		// true.
		if (!showLock.set(true))
			return;
		}
		getRootPane().resetKeyboardActions();
	}

	static AtomicFlag disposeLockOf(NewsDetailsDialog dialog) {
		return dialog.disposeLock;
	}

	static ContentListener listenerOf(NewsDetailsDialog dialog) {
		return dialog.holderListener;
	}

	static ClientContext context() {
		return settings();
	}

	static NewsreadContentHolder holderOf(NewsDetailsDialog dialog) {
		return dialog.holder;
	}

	static NewsContentPanel contentOf(NewsDetailsDialog dialog) {
		return dialog.content;
	}

}
