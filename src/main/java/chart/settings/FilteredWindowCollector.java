/*
 * Per-window action that adds a window to a set owned by the caller when the given WindowFilter
 * accepts it and ChartWindowConfig.controlFlag is zero.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

import java.util.Set;

final class FilteredWindowCollector extends WindowAction {
    final WindowFilter filter;
    final Set windows;

    FilteredWindowCollector(WindowFilter filter, Set windows) {
        this.filter = filter;
        this.windows = windows;
    }

    @Override
    public void perform(ChartWindow window) {
        boolean matches = this.filter.accepts(window);
        if (ChartWindowConfig.controlFlag == 0 && matches) {
            this.windows.add(window);
        }
    }
}
