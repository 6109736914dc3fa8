/*
 * Runs after dividend data is stored: it redraws the callback's entry row in its row model and
 * then consumes the original mouse event.
 */
package jcolumn;

import jtable.row.RowModel;

import jutils.EventUtils;

class DividendRefreshTask implements Runnable
{
  final DividendHistoryCallback owner;
  
  DividendRefreshTask(DividendHistoryCallback owner) { this.owner = owner; }
  
  @Override
  public void run()
  {
    RowModel model = DividendHistoryCallback.getPosition(owner).getRowModel();
    // Nothing is redrawn or consumed when the entry has no model or is no longer in it.
    if (model == null)
      return;
    int row = model.indexOf(DividendHistoryCallback.getPosition(owner));
    if (row < 0)
      return;
    DividendHistoryCallback.getPosition(owner).getRowModel().fireTableRowsUpdated(row, row);
    EventUtils.consume(DividendHistoryCallback.getEvent(owner));
  }
}
