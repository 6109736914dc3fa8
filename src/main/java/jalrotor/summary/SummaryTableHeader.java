/*
 * A table header over the given column model that keeps a reference to the summary table it heads.
 */
package jalrotor.summary;

import javax.swing.table.TableColumnModel;

import jtable.basic.JtsTableHeader;

/**
 * The summary table's header.
 */
class SummaryTableHeader extends JtsTableHeader {
    final SummaryTable table;

    SummaryTableHeader(SummaryTable table, TableColumnModel columnModel) {
        super(columnModel);
        this.table = table;
    }
}
