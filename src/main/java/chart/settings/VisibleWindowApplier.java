/*
 * Per-window action that applies the given chart appearance to each window, skipping hidden ones
 * while ChartWindowConfig.controlFlag is zero.
 */
package chart.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartAppearance;

final class VisibleWindowApplier extends WindowAction {
    final ChartAppearance target;
    
    VisibleWindowApplier(ChartAppearance target) {
        this.target = target;
    }

    @Override
    public void perform(ChartWindow window) {
        if (ChartWindowConfig.controlFlag == 0 && !window.isVisible()) {
            return;
        }

        window.applyAppearance(this.target);
    }
}
