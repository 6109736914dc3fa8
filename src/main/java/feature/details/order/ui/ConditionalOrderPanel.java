/*
 * Shows an order's conditions in a condition table edited through a ConditionEditor inside a
 * details panel. The constructor builds the table and the editor over it. While the Recorder is
 * active the editor draws conditions from a RecorderConditionSource, and otherwise from the
 * client's service condition source. load pushes the holder's conditions into the editor unless
 * suppressRefresh is set. onDeactivate ends any open edit before the base class deactivates.
 */
package feature.details.order.ui;

import feature.details.common.RowContext;
import feature.details.order.HolderEntry;
import feature.details.order.SelectorEntry;
import feature.search.recorder.Recorder;

import norrivio.attribs.holder.ConditionListHolder;

import jclient.ClientContext;

import trader.alert.table.condition.ConditionTable;
import trader.order.condition.ConditionEditor;

public class ConditionalOrderPanel
  extends ConditionPanelBase
{
  private boolean suppressRefresh;
  private ConditionTable conditionTable;
  private final ConditionEditor conditionEditor;

  public ConditionalOrderPanel()
  {
    super("Input", "Conditional", SelectorMode.CONDITIONAL);
    this.conditionTable = new OrderConditionTable(this, null);
    // The condition source is picked once here, so a later change in recorder state does not swap
    // the editor's source.
    if (Recorder.getInstance().isActive())
      this.conditionEditor = new ConditionEditor(this.conditionTable, new RecorderConditionSource(this));
    else
      this.conditionEditor = new ConditionEditor(this.conditionTable, ClientContext.getInstance().getServices().getConditionSource());
  }

  protected ConditionListHolder getConditionHolder() {
    // This assumes the base entry is a HolderEntry holding a ConditionListHolder; any other entry
    // type fails with a ClassCastException.
    return (ConditionListHolder) ((HolderEntry) super.getEntry()).getHolder();
  }

  @Override
  protected void initComponents()
  {
    super.initComponents();
    add(this.conditionEditor);
  }

  @Override
  public void onActivate()
  {
  }

  @Override
  public void onDeactivate()
  {
    // Any open edit is ended before the base deactivation runs.
    this.conditionEditor.stopEditing();
    super.onDeactivate();
  }

  @Override
  public void load(RowContext orderCtx, SelectorEntry selector, OrderModel order)
  {
	boolean z = OrderContext.flag;
    // While suppressRefresh is set, one load call is skipped and the flag is cleared, so the next
    // load refreshes again. When OrderContext.flag is false, a normal load returns without
    // touching suppressRefresh.
    if (!this.suppressRefresh) {
      super.load(orderCtx, selector, order);
      this.conditionEditor.setConditions(getConditionHolder().getValue().getConditions());
      if (!z) {
        return;
      }
    }
    this.suppressRefresh = false;
  }
}
