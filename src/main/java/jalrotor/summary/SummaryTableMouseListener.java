package jalrotor.summary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes clicks on the summary table to it (the drill-down toggle).
 */
class SummaryTableMouseListener extends MouseAdapter {
    final SummaryTable table;

    SummaryTableMouseListener(SummaryTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Every click, of any button or count, goes to the table unfiltered.
        SummaryTable.notifyClicked(table, e);
    }
}
