/*
 * Toolbar for an inline row that starts with a hide button and re-evaluates its state on copy and
 * order events from the model. Subclasses add buttons, override onStateChanged to show or hide
 * them, and pair setVisibleGetOld with revalidateParent so the enclosing panel is laid out again
 * only after an actual change.
 */
package feature.inline;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jtable.basic.TableColors;

import jtoolbar.ToolbarButton;

import veldaren.JtsButton;

import trader.common.Constants;

import obtator.veldaren.effect.FocusHighlighter;

/**
 * Handles creating and performing operations on buttons.
 */
public class InlineToolbar extends BaseInlinePanel {

  private ToolbarButton hideButton;

  private final InlineModelListener listener = new RefreshOnCopyListener(this);

  public InlineToolbar() {}

  protected ToolbarButton getHideButton() {
    return hideButton;
  }

  protected JtsButton getHideButtonView() {
    return hideButton.getButton();
  }

  @Override
  public void initComponents() {
    super.initComponents();
    // getModel needs state set, so setState must have been called before this.
    getModel().addListener(listener);

    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

    hideButton = new ToolbarButton(new SparseTable(this),
        Constants.HIDE_ICON, "Hide");

    addFocusEffect(hideButton);
  }

  protected static void addFocusEffect(ToolbarButton button) {
    button.getButton().putClientProperty(
        "FloatingFocus.color", TableColors.FOCUS_COLOR);
    button.getButton().addFocusListener(FocusHighlighter.getListener());
  }

  protected static void removeFocusEffect(ToolbarButton button) {
    // Only the focus listener is removed; the client property set by addFocusEffect stays on the
    // button.
    button.getButton().removeFocusListener(FocusHighlighter.getListener());
  }

  @Override
  public void clearState() {
    removeFocusEffect(hideButton);
    // Listener removal comes before super.clearState, which nulls the state getModel depends on.
    getModel().removeListener(listener);
    super.clearState();
  }

  /**
   * Called when the state changes.
   */
  protected void onStateChanged() {}

  protected void revalidateParent(boolean changed) {
    if (changed) {
      if (getParent() instanceof JPanel) {
        JPanel panel = (JPanel) getParent();
        panel.revalidate();
        panel.repaint();
      }
    }
  }

  /**
   * Set a component visible or invisible and return whether the state was
   * changed.
   */
  protected static boolean setVisibleGetOld(JComponent widget,
      boolean visible) {
    // Returns whether visibility changed, not the old value: hiding a visible widget gives true,
    // hiding a hidden one gives false.
    boolean changed = widget.isVisible() != visible;

    widget.setVisible(visible);

    return changed;
  }
}
