/*
 * Per-window action that adds each pane holding at least one drawing to a set owned by the caller,
 * while ChartWindowConfig.controlFlag is zero.
 */
package chart.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartPane;

import java.util.Set;

final class ChartPanelCollector extends WindowAction {
    final Set panels;

    ChartPanelCollector(Set panels) {
        this.panels = panels;
    }

    @Override
    public void perform(ChartWindow window) {
        for (ChartPane panel : window.panes()) {
            boolean hasPanel = panel.drawings().count() > 0;
            if (ChartWindowConfig.controlFlag == 0 && hasPanel) {
                this.panels.add(panel);
            }

            // A nonzero controlFlag ends the scan at the first pane without adding it.
            if (ChartWindowConfig.controlFlag != 0) {
                break;
            }
        }
    }
}
