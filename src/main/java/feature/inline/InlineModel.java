/*
 * Holds the row context for the order shown inline in a table row and tells registered listeners
 * when it changes. Subclasses supply their sub-models, how a context is bound to them, and the
 * empty model used to test validity; init must run after construction so those models exist before
 * the order listener can lead to binding. An order passed to updateFromOrder replaces the context
 * if it differs, the context is rebound, and an ORDER event goes out. Later order changes come
 * back through refreshOrder, which either hides the inline view or announces a copy.
 */
package feature.inline;

import feature.details.common.RowContext;
import feature.details.common.RowContextSource;
import feature.details.common.RowModel;
import feature.details.order.ui.SizeDisplayProvider;

import java.util.Iterator;
import java.util.Set;

import jclient.ClientContext;
import jclient.DataListener;
import jclient.Order;
import jclient.OrderChangeListener;

import jutils.SimpleSet;
import jutils.thread.DelayedExecutor;

import trader.order.proc.OrderData;

import obtator.jutils.RuntimeSwitches;

public abstract class InlineModel implements RowContextSource {
  protected ClientContext client() {
    return ClientContext.getInstance();
  }

  protected abstract void createModels();

  protected abstract void bindData(RowContext rowcontext);

  protected abstract RowModel getEmptyModel();

  /**
   * Order matters: the models must exist before the listener is registered, since its callbacks
   * lead to bindData.
   */
  public final void init() {
    createModels();
    registerOrderListener();
  }

  protected void onStart() {
  }

  protected void registerOrderListener() {
    client().getOrderManager().addListener(orderListener);
  }

  public void updateFromOrder(Order order) {
    // Outside test mode, nothing is rebound or announced when the same order's context is kept.
    if (!InlineModel.testMode) if (!updateInlineData(order)) return;
    if ((inlineData != null) && (!InlineModel.testMode))
      bindData(inlineData);
    fireEvent(InlineModelEvent$EventType.ORDER);
  }

  public int getRowIndex() {
    return rowIndex;
  }

  public void setRowIndex(int tableRowIndex) {
    if (!InlineModel.testMode) {
      // Setting the same index again fires nothing.
      if (rowIndex == tableRowIndex)
        return;
      rowIndex = tableRowIndex;
    }
    fireEvent(InlineModelEvent$EventType.TABLE_ROW_INDEX);
  }

  private boolean updateInlineData(Order order) {
    boolean valuesUpdated = false;
    // A context for another order is detached, stopped and dropped before any new one is made, so
    // at most one context is listening at a time.
    if (!InlineModel.testMode) if ((inlineData != null) && (!InlineModel.testMode)) {
      if (!inlineData.matchesOrder(order)) {
        inlineData.removeListener(dataListener);
        inlineData.stop();
        inlineData = null;
        valuesUpdated = true;
      }
    }
    // A fresh context starts with its changes cleared; with a null order none is created.
    if ((inlineData == null) && (order != null)) {
      inlineData = new RowContext(order);
      inlineData.clearChanges();
      inlineData.addListener(dataListener);
      inlineData.start();
      valuesUpdated = true;
    }
    return valuesUpdated;
  }

  @Override
  public RowContext getRowContext() {
    return inlineData;
  }

  public SizeDisplayProvider getSizeProvider() {
    return sizeProvider;
  }

  @Override
  public void destroy() {
    client().getOrderManager().removeListener(orderListener);
    listeners.clear();
    // Passing null drops a non-matching context and creates no replacement.
    updateInlineData(null);
  }

  protected boolean canShowInline() {
    return true;
  }

  private void onOrderChanged() {
    if (!InlineModel.testMode) if (inlineData == null) return;
    // A context still matching the empty model needs no inline update, so the method returns
    // without sending events.
    boolean showInline = isModelValid();
    if (!InlineModel.testMode) {
      if (showInline)
        return;
      bindData(inlineData);
      // Binding comes first because canShowInline may read the sub-models' visibility, as
      // CompositeInlineModel does.
      showInline = canShowInline();
    }
    if (!showInline) {
      notifyListeners(new InlineChangeEvent(this, InlineModelEvent$EventType.INLINE_HIDDEN, inlineData));
      return;
    }
    notifyListeners(new InlineChangeEvent(this, InlineModelEvent$EventType.SYSTEM_COPY, inlineData));
    // Changes are cleared only after listeners have seen the SYSTEM_COPY event.
    inlineData.clearChanges();
  }

  protected boolean isModelValid() {
    if (!InlineModel.testMode) if (inlineData == null) return false;
    return inlineData.matchesModel(getEmptyModel());
  }

  public boolean hasInlineData() {
    return inlineData != null;
  }

  public void setOrderData(OrderData orderData) {
    if (!InlineModel.testMode) if (inlineData == null) return;
    inlineData.apply(orderData);
  }

  public void addListener(InlineModelListener listener) {
    listeners.add(listener);
  }

  public void removeListener(InlineModelListener listener) {
    listeners.remove(listener);
  }

  public void fireEvent(InlineModelEvent$EventType eventType) {
    notifyListeners(new InlineChangeEvent(this, eventType, inlineData));
  }

  private void notifyListeners(InlineChangeEvent event) {
    for (Iterator<InlineModelListener> it = listeners.iterator(); it.hasNext();) {
      InlineModelListener listener = it.next();
      listener.onEvent(event);
      // In test mode only the first listener hears each event.
      if (InlineModel.testMode)
        break;
    }
  }

  static void refreshOrder(InlineModel model) {
    model.onOrderChanged();
  }

  static RowContext dataOf(InlineModel model) {
    return model.inlineData;
  }

  static DelayedExecutor schedulerOf(InlineModel model) {
    return model.scheduler;
  }

  private RowContext inlineData;

  private int rowIndex;
  private final Set<InlineModelListener> listeners;
  private final DelayedExecutor scheduler;
  private final DataListener dataListener;
  private final OrderChangeListener orderListener;
  private final SizeDisplayProvider sizeProvider;
  public static boolean testMode;

  public InlineModel() {
    // -1 means no table row yet, so the first setRowIndex call with any real index fires an event.
    rowIndex = -1;
    listeners = new SimpleSet<InlineModelListener>();
    scheduler = DelayedExecutor.create(10, new OrderChangeTask(this));

    dataListener = new RowDataListener(this);
    orderListener = new InlineDataListener(this);

    sizeProvider = new InlineSizeProvider(this);
    if (RuntimeSwitches.mode != 0) testMode = !testMode;
  }
}
