package feature.inline;

import jclient.OrderEntry;

import jtable.basic.JtsTable;

class SelectRowTask implements Runnable {
  final OrderEntry row;
  final JtsTable table;
  final InlineActions owner;

  SelectRowTask(InlineActions actions, OrderEntry row, JtsTable table) {
    this.owner = actions;
    this.row = row;
    this.table = table;
  }

  @Override
  public void run() {
    int index = this.owner.getTable().getRowIndex(this.row);

    // Selection changes only for an index from zero and below this table's row count; focus moves
    // to the table in every case.
    if (index >= 0) {
      if (index < this.table.getRowCount()) {
        this.table.getSelectionModel().setSelectionInterval(
            index, index);
      }
    }

    this.table.requestFocus();
  }
}
