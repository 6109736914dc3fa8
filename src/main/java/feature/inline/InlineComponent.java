/*
 * Builds an inline row view from subclass factories for its item list, model and actions, with an
 * optional toolbar. initialize must run first: it creates the parts, initialises the model, hands
 * the shared actions to list and toolbar, lays them out and subscribes to model events, and the
 * other methods use the fields it fills. Model events drive background and style updates, and
 * destroy tears the parts down.
 */
package feature.inline;

import feature.details.order.ui.DisplayStyle;
import feature.details.order.ui.OrderContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.Order;

import jtable.inline.InlineCell;
import jtable.layout.InlineColumn;

import jutils.ColorPalette;

import trader.common.document.Destroyable;

public abstract class InlineComponent extends JPanel implements
    Destroyable, InlineCell, InlineView {

  private final InlineModelListener listener = new BackgroundUpdateListener(this);

  private InlineItemList list;
  private InlineToolbar toolbar;
  private InlineModel model;
  private InlineActions state;

  public InlineComponent() {}

  protected abstract InlineItemList createList();

  protected abstract InlineModel createModel();

  protected abstract InlineActions createRenderer();

  /**
   * Subclasses may return null here; each use of toolbar in this class checks for null.
   */
  protected InlineToolbar createToolbar() {
    return new OrderInlineToolbar();
  }

  public InlineModel getModel() {
    return model;
  }

  public InlineItemList getList() {
    return list;
  }

  public InlineActions getInlineState() {
    return state;
  }

  @Override
  public void initialize() {
    list = createList();
    toolbar = createToolbar();
    model = createModel();
    // The model is initialised before createRenderer runs, so the actions object is built against
    // a ready model.
    model.init();
    state = createRenderer();
    setupLayout(state);
  }

  private void setupLayout(InlineActions actions) {
    // State is handed to list and toolbar before their initComponents, because those call
    // getModel, which returns null while state is unset.
    list.setState(actions);
    if (toolbar != null) {
      toolbar.setState(actions);
    }
    list.initComponents();
    if (toolbar != null) {
      toolbar.initComponents();
    }

    JPanel bottomPanel = new JPanel(new BorderLayout());
    JPanel centerPanel = new JPanel(new BorderLayout());

    // The toolbar sits at the top of bottomPanel, which goes to the east of the list; without a
    // toolbar the list fills the panel alone.
    if (toolbar != null) {
      bottomPanel.add(toolbar, BorderLayout.NORTH);
    }
    centerPanel.add(list, BorderLayout.CENTER);

    if (toolbar != null) {
      centerPanel.add(bottomPanel, BorderLayout.EAST);
    }
    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    add(centerPanel);

    setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));

    actions.setList(list);

    bottomPanel.setOpaque(false);

    centerPanel.setOpaque(false);
    setOpaque(true);
    setFocusCycleRoot(true);

    model.addListener(listener);
  }

  @Override
  public void destroy() {
    // Listeners are removed through clearState while state is still set, then the actions and
    // model are released.
    list.clearState();
    if (toolbar != null) {
      toolbar.clearState();
    }

    state.release();

    model.destroy();
    list.removeAll();
  }

  @Override
  public void setColumn(InlineColumn column) {
    state.setColumn(column);
  }

  @Override
  public void setOrder(Order order) {
    if (order != null) {
      state.getModel().updateFromOrder(order);
    }
  }

  @Override
  public void updateFont() {
    model.fireEvent(InlineModelEvent$EventType.SYSTEM_FONT);
  }

  private void updateBackground() {
    int rowIndex = model.getRowIndex();

    // A negative row index means the view has no row yet, so colours are left as they are.
    if (rowIndex < 0) {
      return;
    }

    Color bg = ColorPalette.ROW_BACKGROUND;
    // Odd rows take the table's stripe colour when a table is attached; row 3 gives 3 % 2 == 1 and
    // is striped, while row 4 keeps ROW_BACKGROUND.
    if (rowIndex % 2 == 1) {
      if (state.getTable() != null) {
        bg = state.getTable().getStripeColor(bg);
      }
      setBackground(bg);
      list.setBackground(getBackground());
    } else {
      setBackground(bg);
      list.setBackground(getBackground());
    }

    DisplayStyle value = state.getDisplayStyle();
    // Only children that are OrderContext get the current display style.
    for (int i = 0; i < list.getComponentCount(); i++) {
      Component c = list.getComponent(i);
      if (c instanceof OrderContext)
        OrderContext.applyStyle((OrderContext) c, value);
    }
  }

  @Override
  public void onAddedToTable() {
    model.fireEvent(InlineModelEvent$EventType.INLINE_SHOWN);
  }

  @Override
  public void setRowIndex(int rowIndex) {
    model.setRowIndex(rowIndex);
  }

  @Override
  public void onActivated() {
    state.activate();
  }

  @Override
  public Component getFirstFocusComponent() {
    return getFocusTraversalPolicy().getFirstComponent(this);
  }

  @Override
  public Component getLastFocusComponent() {
    return getFocusTraversalPolicy().getLastComponent(this);
  }

  @Override
  public void focusNext(Component current) {
    Component next = getFocusTraversalPolicy()
        .getComponentAfter(this, current);
    if (next != null) {
      // Focus moves only when a following component exists and the actions allow leaving current;
      // otherwise it stays put.
      if (state.isFocusTransferAllowed(current)) {
        next.requestFocus();
      }
    }
  }

  @Override
  public void focusPrevious(Component current) {
    Component next = getFocusTraversalPolicy()
        .getComponentBefore(this, current);
    if (next != null) {
      if (state.isFocusTransferAllowed(current)) {
        next.requestFocus();
      }
    }
  }

  @Override
  public void requestInitialFocus() {
    // Without a toolbar there is no initial focus target.
    if (toolbar == null) {
      return;
    }
    toolbar.getHideButtonView().requestFocus();
  }

  static void refreshBackground(InlineComponent comp) {
    comp.updateBackground();
  }
}
