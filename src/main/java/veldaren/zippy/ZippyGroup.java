package veldaren.zippy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ZippyGroup extends JPanel {

    /**
     * This field is not referenced within this class.
     */
    private static final int DEFAULT_LEVEL = 1;
    private final List<Zippy<?>> panels;
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>();
    private final ZippyPanelHandler panelHandler = new ZippyPanelHandler(this);
    /**
     * One animator is shared by all the group's panels, so only one transition runs at a time.
     */
    private final ZippyAnimator animator = new ZippyAnimator(this);
    private final ChangeListener childListener = new ChildChangeListener(this);
    /**
     * This shared static guard is read by Zippy, ZippyAnimator and ZippyPanelHandler; any nonzero
     * value changes their behaviour.
     */
    public static int guard;


    /**
     * Constructor
     */
    public ZippyGroup() {
        this.setLayout(new ZippyGroupLayout(this));
        panels = new ArrayList<Zippy<?>>();
      setOpaque(false);
    }

    /**
     * Get the ZippyPanels managed by this group
     *
     * @return
     */
    public Zippy<?>[] getPanels() {
        // A copy is returned, so callers can iterate it while panels are being added.
        return panels.toArray(new Zippy[panels.size()]);
    }

    /**
     * Add a panel to the group.
     *
     * @param element
     */
    public void addPanel(Zippy<?> element) {
        // The group's listener and handler are attached before the panel is added, so its first
        // clicks already go through the group.
        element.addChangeListener(this.childListener);
        element.setHandler(this.panelHandler);
        panels.add(element);
        add(element);
    }

    /**
     * Expand a panel so that it's open.
     *
     * @param ap
     */
    public void expand(Zippy<?> ap) {
      if (guard == 0) {
        // An unfinished run is stopped, and onFinish is called so its active panel settles before
        // a new one replaces it.
        if (!animator.isFinished()) {
            animator.stop();
            animator.onFinish();
        }
        animator.setActivePanel(ap);
      }
        // With a nonzero guard the previous active panel is replayed.
        animator.play();
    }

    /**
     * Collapse a panel so that it's closed.
     *
     * @param ap
     */
    public void collapse(Zippy<?> ap) {
      if (guard == 0) {
        if (!animator.isFinished()) {
            animator.stop();
            animator.onFinish();
        }
        animator.setActivePanel(ap);
      }
        // A reversed run walks progress from 1 to 0 and leaves the other panels untouched.
        animator.playReversed();
    }

    /**
     * Add a listener which will get notified whenever one of the nested Zippy panels is
     * collapsed or expanded.
     *
     * @param listener
     */
    public void addChangeListener(ChangeListener listener) {
        // This is a set, so adding the same listener again has no effect and order is unspecified.
        listeners.add(listener);
    }

    /**
     * Remove a listener
     *
     * @param listener
     */
    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    private void fireChangeListeners() {
        int currentGuard = guard;
        for (ChangeListener listener : listeners ) {
            listener.stateChanged(new ChangeEvent(this));
            // With a nonzero guard, only one listener, an arbitrary one from the set, is notified.
            if (currentGuard != 0) {
				break;
			}
        }
    }

    // accessor for the child listener
    static void fireChanged(ZippyGroup group) {
        group.fireChangeListeners();
    }
}
