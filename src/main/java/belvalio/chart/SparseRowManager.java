package belvalio.chart;

import chart.settings.ChartAction;
import chart.settings.ToolbarEntry;

/** Picks toolbar rows (entries) of one chart action. */
public class SparseRowManager {

    private final ChartAction action;

    public SparseRowManager(ChartAction action) {
        this.action = action;
    }

    public boolean matches(ToolbarEntry entry) {
        // Compared by identity; an entry with a null action matches only a null action.
        return entry.getAction() == action;
    }
}
