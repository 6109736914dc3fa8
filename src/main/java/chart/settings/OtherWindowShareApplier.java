/*
 * Per-window action that applies one share key to each chart window it visits, skipping the window
 * it was built with while ChartWindowConfig.controlFlag is zero.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

import belvalio.chart.share.ShareKey;

final class OtherWindowShareApplier extends WindowAction {
    final ChartWindow window;
    final ShareKey share;
    
    OtherWindowShareApplier(ChartWindow window, ShareKey share) {
        this.window = window;
        this.share = share;
    }

    @Override
    public void perform(ChartWindow other) {
        if (ChartWindowConfig.controlFlag == 0 && other == this.window) {
            return;
        }

        other.applyShareKey(this.share);
    }
}
