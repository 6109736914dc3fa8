/*
 * Keeps an inline row's item widgets in step with its model. Once setVerticalLayout has chosen a
 * wrapping or horizontal layout and subscribed to the model, model events schedule a refresh. The
 * OrderContext items are stored through setItems and laid out through rebuildOf, which swaps
 * widgets only when they differ from those shown.
 */
package feature.inline;

import feature.details.order.ui.CursorHolder;
import feature.details.order.ui.ItemContainer;
import feature.details.order.ui.OrderContext;
import feature.details.order.ui.WidthAware;

import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jutils.Swing;

import trader.common.ComponentUtil;
import trader.common.WrapLayout;

public abstract class InlineItemList extends BaseInlinePanel implements
    ItemContainer, WidthAware {

  private JPanel container;
  private final InlineModelListener listener = new ItemListEventListener(this);
  private List<OrderContext> items;
  private int width;

  public InlineItemList() {}

  List<OrderContext> getItems() {
    return items;
  }

  @Override
  public void setAvailableWidth(int width) {
    this.width = width;
  }

  @Override
  public CursorHolder getLayoutType() {
    return CursorHolder.DEFAULT;
  }

  @Override
  public abstract void initComponents();

  /**
   * State must be set first, because getModel returns null until then.
   */
  public void setVerticalLayout(boolean isFlow) {
    setLayout(isFlow ? new WrapLayout(this)
        : new BoxLayout(this, BoxLayout.LINE_AXIS));
    container = this;

    setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 5));

    setOpaque(false);

    getModel().addListener(listener);
  }

  @Override
  public void clearState() {
    // The listener is removed while state is still set; after super.clearState getModel would
    // return null.
    getModel().removeListener(listener);
    super.clearState();
  }

  protected void handleEvent(InlineEvent evt) {
    // Event types map through a lookup table to case numbers; cases 1 to 5 only refresh, and
    // unmatched types are ignored.
    switch (bb.a[evt.getType().ordinal()]) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5: {
        scheduleRefresh();
        break;
      }
      case 6: {
        // Passes the current context's order back to updateFromOrder before refreshing; skipped
        // when there is none.
        if (getModel().getRowContext() != null) {
          getModel().updateFromOrder(getModel().getRowContext().getOrder());
        }
        scheduleRefresh();
        break;
      }
      default: {
        break;
      }
    }
  }

  /**
   * Schedules a refresh of the items.
   */
  private void scheduleRefresh() {
    runLater(new FrameContext(this));
  }

  /**
   * Schedules the provided task.
   */
  protected void runLater(Runnable task) {
    Swing.schedule(task);
  }

  /**
   * Items are laid out with a spacer between each pair, and each WidthAware item gets the last
   * width passed to setAvailableWidth. Repaint runs even when nothing was rebuilt.
   */
  private void rebuildItems(List<OrderContext> rows) {
    if (itemsChanged(rows)) {
      container.removeAll();
      for (int i = 0, lim = rows.size(); i < lim; i++) {
        if (i > 0) {
          JComponent space = (JComponent) ComponentUtil.createSpacer();
          space.setOpaque(false);
          container.add(space);
        }

        OrderContext widget = rows.get(i);
        if (widget instanceof WidthAware) {
          ((WidthAware) widget).setAvailableWidth(width);
        }

        container.add(widget);
      }

      ComponentUtil.refreshLayout((Component) this);
    }

    repaint();
  }

  /**
   * Returns true if the components changed.
   */
  private boolean itemsChanged(List<OrderContext> rows) {
    boolean changed = false;

    // With spacers, n items take 2n - 1 children with items at even indices; three items give five
    // children, checked at 0, 2 and 4. An empty list expects -1, which never matches, so it always
    // counts as changed and clears the container.
    if (container.getComponentCount() == rows.size() * 2 - 1) {
      for (int i = 0; i < rows.size(); i++) {
        if (container.getComponent(i * 2) != rows.get(i)) {
          changed = true;
          break;
        }
      }
    } else {
      changed = true;
    }

    return changed;
  }

  @Override
  public void onItemChanged(OrderContext column) {
    // The item update runs later on the Swing event thread.
    SwingUtilities.invokeLater(new ItemUpdateTask(this, column));
  }

  static void rebuildOf(InlineItemList comp, List o) {
    comp.rebuildItems(o);
  }

  static List setItems(InlineItemList comp, List o) {
    return comp.items = o;
  }
}
