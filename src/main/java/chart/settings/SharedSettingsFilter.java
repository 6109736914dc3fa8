/*
 * Window filter that accepts a chart window when any of its open panes, other than the excluded
 * one, has settings whose shared trendline key equals the given share key.
 */
package chart.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartPane;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.share.ShareKey;

import jutils.StringUtils;

final class SharedSettingsFilter extends WindowFilter {
    final ChartPane excluded;
    final ShareKey shareKey;

    SharedSettingsFilter(ChartPane exclude, ShareKey share) {
        super(null);
        this.excluded = exclude;
        this.shareKey = share;
    }

    @Override
    public boolean accepts(ChartWindow window) {
        // Closed panes and panes without settings are skipped and the first match ends the scan; a
        // window with no matching pane is rejected.
        for (ChartPane panel : window.panes()) {
            if (panel == this.excluded || panel.isClosed()) {
                continue;
            }

            TwsChartSettings settings = panel.settings();
            if (settings == null) {
                continue;
            }

            if (StringUtils.equal(settings.getSharedTrendlineKey(), this.shareKey)) {
                return true;
            }
        }

        return false;
    }
}
