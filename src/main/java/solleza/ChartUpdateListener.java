package solleza;

import solleza.update.SparseTableModel;

/** Takes bar updates for a chart. */
public interface ChartUpdateListener {

    /**
     * The chart host, through which its live setting is read.
     */
    ChartHost getChartSettings();

    void barUpdated(SparseTableModel update);
}
