/*
 * Window filter that, while ChartWindowConfig.controlFlag is zero, rejects hidden windows, accepts
 * visible ones whose toolbar state applies to all, rejects unrestricted ones, and accepts the rest
 * only when matchingRows finds at least one row for the filters and toolbar items. With a nonzero
 * flag, visibility alone decides.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

import belvalio.chart.SparseRowManager;

final class ToolbarWindowFilter extends WindowFilter {
    final SparseRowManager[] filters;

    ToolbarWindowFilter(SparseRowManager[] filters) {
        super(null);
        this.filters = filters;
    }

    @Override
    public boolean accepts(ChartWindow window) {
        boolean matches = window.isVisible();
        if (ChartWindowConfig.controlFlag == 0) {
            if (!matches) {
                return false;
            }
            if (window.toolbarState().appliesToAll()) {
                return true;
            }
            if (!window.toolbarState().isRestricted()) {
                return false;
            }
            matches = ChartWindowHelper.matchingRows(this.filters, window.toolbarState().items(), window).length > 0;
        }
        return matches;
    }
}
