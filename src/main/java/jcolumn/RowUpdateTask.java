/*
 * Redraws the host view's table row in its row model and then consumes the view's event. It does
 * nothing when there is no model or the table is not found in it.
 */
package jcolumn;

import jtable.row.RowModel;

import jutils.EventUtils;

class RowUpdateTask implements Runnable
{
  final RowTableHost owner;
  
  RowUpdateTask(RowTableHost owner) { this.owner = owner; }
  
  @Override
  public void run()
  {
    RowModel model = owner.view.table.getRowModel();
    if (model == null)
      return;
    int row = model.indexOf(owner.view.table);
    if (row < 0)
      return;
    owner.view.table.getRowModel().fireTableRowsUpdated(row, row);
    EventUtils.consume(owner.view.event);
  }
}
