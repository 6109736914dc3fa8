package chart.settings;

import java.util.ArrayList;
import java.util.List;

import belvalio.chart.SparseRowManager;

import com.ib.chart.ChartWindow;

/** Helpers of the chart window appliers. */
class ChartWindowHelper {

    /** The window's toolbar entries that one of the filters picks. */
    static ToolbarEntry[] matchingRows(SparseRowManager[] filters, List<ToolbarEntry> items, ChartWindow window) {
        // Keeps the items in their list order. The break adds an item once, even when several
        // filters match. No filters gives an empty array.
        List<ToolbarEntry> matching = new ArrayList<ToolbarEntry>();
        for (ToolbarEntry item : items) {
            for (SparseRowManager filter : filters) {
                if (filter.matches(item)) {
                    matching.add(item);
                    break;
                }
            }
        }
        return matching.toArray(new ToolbarEntry[0]);
    }
}
