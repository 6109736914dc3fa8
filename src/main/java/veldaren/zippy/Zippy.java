/*
 * Collapsible panel with a clickable title row above its content, placed in a ZippyGroup. A title
 * click goes to the handler, and a toggle asks the parent group to expand or collapse this panel.
 * The group's animator then writes progress and ends by calling setState, which swaps the title
 * icon and notifies listeners.
 */
package veldaren.zippy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.sidecar.SidecarStyle;

import trader.common.Constants;
import trader.common.ComponentUtil;

import obtator.jutils.RuntimeSwitches;

public class Zippy<T extends Component> extends JPanel  {

	private static final Color BORDER_COLOR = new Color(92,92,92);
	private ZippyGroup parent;
	private final T content;
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	
	private JLabel titleLabel;
	private Zippy$ZippyState state;
	/**
	 * Runs from 0 when collapsed to 1 when expanded; the animator writes values in between during
	 * a transition.
	 */
	private double progress;
	/**
	 * Starts as ZippyHandler.DEFAULT; ZippyGroup.addPanel replaces it with the group's handler.
	 */
	private ZippyHandler handler;

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public double getProgress() {
		return progress;
	}

	public void setHandler(ZippyHandler handler) {
		this.handler = handler;
	}

	public boolean isExpanded() {
		return getState() == Zippy$ZippyState.EXPANDED;
	}

	/**
	 * Get the current state of this panel (ZippyState.COLLAPSED or
	 * ZippyState.EXPANDED)
	 * 
	 * @return
	 */
	public Zippy$ZippyState getState() {
		return state;
	}

	public T getContent() {
		return content;
	}

	public JLabel getTitleLabel() {
		return titleLabel;
	}

	/**
	 * Constructor
	 * 
	 * @param state
	 *            the state this panel should be in
	 */
	public Zippy(ZippyGroup parent, String title, T content, Zippy$ZippyState state) {
		super();
		// The guard value is read once. At zero, the parent, state and handler are stored and
		// progress follows the state, so COLLAPSED gives 0 and EXPANDED gives 1. Otherwise only
		// progress is set, to 1.
		int guard = ZippyGroup.guard;
		if (guard == 0) {
			this.progress = 1;
			handler = ZippyHandler.DEFAULT;
			this.parent = parent;
			this.state = state;
			this.progress = this.state == Zippy$ZippyState.COLLAPSED ? 0 : 1;
		} else {
			this.progress = 1;
		}
		this.content = content;

        setLayout(new ZippyLayout(this));
		this.add(createTitlePanel(title));
		this.content.setBackground(Color.BLACK);		
		this.add(this.content);
		
		this.setBackground(Color.BLACK);
		setFont(SidecarStyle.TITLE_FONT);
		setBorder(new MatteBorder(1, 1, 1, 1, BORDER_COLOR));
		if (RuntimeSwitches.counter != 0) {
			guard++;
			ZippyGroup.guard = guard;
		}

	}

	/**
	 * Also assigns titleLabel, which updateIcon and getTitleLabel rely on. The icon reflects the
	 * state at the time of the call.
	 */
	@SuppressWarnings("serial")
	protected Component createTitlePanel(String title) {
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
        titleLabel = new JLabel(title);
        titleLabel.setIcon(createIcon());
        titlePanel.setOpaque(true);
        titleLabel.setBorder(new EmptyBorder(2, 4, 2, 0));
        titlePanel.add(titleLabel);
        titleLabel.setFont(ComponentUtil.withStyle((SidecarStyle.TITLE_FONT), Font.BOLD).deriveFont(Font.BOLD));
        titlePanel.addMouseListener(new TitleMouseListener(this));
        titlePanel.setBackground(Color.BLACK);
        return titlePanel;
    }
    
    private Icon createIcon() {
    	// Any state other than EXPANDED, null included, shows the collapsed icon.
    	return state == Zippy$ZippyState.EXPANDED ? Constants.EXPANDED_ICON.getIcon() : Constants.COLLAPSED_ICON.getIcon();
    }


	private void notifyHandler() {
		this.handler.onTitleClicked(this);
	}

	private void requestToggle() {
		// With guard zero, an expanded panel asks its group to collapse it; every other case asks
		// the group to expand it.
		if (ZippyGroup.guard == 0) {
          if (this.state == Zippy$ZippyState.EXPANDED) {
            this.parent.collapse(this);
            return;
          }
        }
		this.parent.expand(this);
	}

    /**
     * Set the state this panel should be in.
     * 
     * @param state should be {@link Zippy$ZippyState#COLLAPSED} or {@link Zippy$ZippyState#EXPANDED}
     */
    public void setState(Zippy$ZippyState state) {
        // Setting the current state again returns early, so listeners are not fired for a no-op.
        // Otherwise progress snaps to the final value, for example 1 for EXPANDED.
        if (ZippyGroup.guard == 0) {
          if (this.state == state) {
              return;
          }
          this.state = state;
        }
        this.progress = this.state == Zippy$ZippyState.COLLAPSED ? 0 : 1;
        updateIcon();
        fireStateChanged();
	}

	private void fireStateChanged() {
		// Each listener gets a new ChangeEvent with this panel as the source.
		int guard = ZippyGroup.guard;
		for (ChangeListener listener : listeners) {
			listener.stateChanged(new ChangeEvent(this));
			if (guard != 0) {
				break;
			}
		}
	}

	/**
	 * Add a ChangeListener to the panel
	 * 
	 * @param listener
	 */
	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	/**
	 * Remove a ChangeListener to the panel
	 * 
	 * @param listener
	 */
	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	private void updateIcon() {
		titleLabel.setIcon(createIcon());
	}

	// accessors for the title listener and the default handler
	static void titleClicked(Zippy<?> zippy) {
		zippy.notifyHandler();
	}

	static void toggle(Zippy<?> zippy) {
		zippy.requestToggle();
	}

}
